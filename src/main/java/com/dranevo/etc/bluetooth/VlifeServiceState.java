/*
 * Carries the outcome of one OBU operation: a result code, two texts, and whichever payload the
 * operation fills.
 */
package com.dranevo.etc.bluetooth;

import com.dranevo.etc.bean.ActivationCardInfo;
import com.dranevo.etc.recharge.bean.EtcCardRecord;

import java.util.List;

/**
 * status
 */
public class VlifeServiceState {
	/**
	 * Starts at -1, so a no-arg instance counts as failure until 0 is set.
	 */
	public int serviceCode = -1;//错误code,0表示成功
	public String serviceInfo;
	public String message;
	public ActivationCardInfo acInfo;//卡内信息
	public String mac1 = "";
	public List<EtcCardRecord> etcCardRecordList;//卡内记录

	public VlifeServiceState() {
	}

	public VlifeServiceState(int serviceCode, String serviceInfo, String message) {
		this.serviceCode = serviceCode;
		this.serviceInfo = serviceInfo;
		this.message = message;
	}
}
