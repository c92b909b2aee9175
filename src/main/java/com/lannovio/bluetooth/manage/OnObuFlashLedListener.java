package com.lannovio.bluetooth.manage;

/**
 * 指示灯闪烁结果回调（ObuInterface.startObuFlashLedListener 后每次 sendLightNums 报告）
 */
public interface OnObuFlashLedListener {
	/**
	 * @param lightMode 0 绿灯，1 蓝灯
	 * @param lightStatus 设备读回的指示灯状态，-1 表示设置或读取失败
	 */
	void onObuFlashLed(int lightMode, int lightStatus);
}
