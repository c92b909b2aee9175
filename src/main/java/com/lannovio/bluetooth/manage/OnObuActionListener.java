/*
 * Callback for events pushed by the device, tagged with one of the two action types.
 */
package com.lannovio.bluetooth.manage;

/**
 * 设备主动上报事件回调（ObuInterface.startObuActionListener）
 */
public interface OnObuActionListener {
	/** 拆卸状态变化，value 为新的拆卸状态 */
	int ACTION_TAMPER = 1;
	/** 设备广播帧，value 为广播命令字 */
	int ACTION_BROADCAST = 2;

	void onObuAction(int actionType, int value);
}
