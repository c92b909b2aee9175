package com.lannovio.bluetooth.manage;

/**
 * 写卡检测回调（ObuInterface.startCardCheckListener）
 */
public interface OnCardCheckListener {
	/**
	 * @param cardStatus 1 检测到卡片，0 超时仍无卡片，-1 检测失败（设备无应答）
	 */
	void onCardCheck(int cardStatus);
}
