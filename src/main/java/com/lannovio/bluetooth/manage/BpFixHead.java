/*
 * Mutable header holder whose magic and version start preset, while length, command and sequence
 * start at 0 until filled.
 */
package com.lannovio.bluetooth.manage;

/**
 * ProtoBufProtocol 帧的 8 字节固定头：魔数 0xFE、版本 1、总长度（含头，大端 2 字节）、命令号（2 字节）、序号（2 字节）
 */
public class BpFixHead {
	public byte bMagicNumber = (byte)0xFE;
	public byte bVer = 0x01;
	public int nLength = 0;
	public int nCmdId = 0;
	public int nSeq = 0;
}
