/*
 * Keeps the bound reader's name, MAC address and bond flag in static fields. It persists them to a
 * small text file of four bracketed values, with the area flag held in BleApi.mAreaFlag.
 * getBondDevice reloads the statics from that file, and the setBondDevice overloads rewrite the
 * whole file, so the getters that reload first report what is on disk. findBondDevice compares
 * only against the cached statics. Helpers for 16-digit serials, MAC-to-bytes conversion and file
 * I/O sit alongside.
 */
package com.lannovio.bluetooth.manage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class ConfigFile {
	private static String configFile="/mnt/sdcard/btcfg.txt";
	private static boolean bBonded=false;
	private static String deviceName="GV__BT_WX";
	private static String address="84:DD:20:EB:B3:CF";
	private static String deviceSn = "4402154110000001";
	
	public static boolean judgeDeviceSn(String sn){
		System.out.println("judgeDeviceSn");
		if(sn.length()!=16)
			return false;
		System.out.println("judgeDeviceSn");
		int i;
		char ch;
		for(i=0; i<16; i++){
			ch = sn.charAt(i);
			if((ch<'0')||(ch>'9')){
				System.out.println("judgeDeviceSn: ch = "+ch);
				return false;
			}
		}
		
		// The serial must be 16 digits, and its last six, read as a number, must not be zero.
		String sNum = sn.substring(10);
		int iNum = Integer.valueOf(sNum);
		System.out.println("judgeDeviceSn: num = "+iNum);
		if(iNum==0){
			return false;
		}
		return true;
	}
	
	public static String getDeviceSn(String sn){
		if(sn.length()!=16)
			return null;

		int i;
		char ch;
		for(i=0; i<16; i++){
			ch = sn.charAt(i);
			if((ch<'0')||(ch>'9')){
				return null;
			}
		}
		String sNum = sn.substring(10);
		System.out.println("OldSn = "+sn);
		int iNum = Integer.valueOf(sNum);
		// Increments the last six digits and writes the new number over the tail, keeping leading
		// zeros from the prefix: a tail of 000123 becomes 000124. A tail of 999999 becomes
		// 1000000, whose seven digits also replace the tenth digit, so the length stays 16.
		iNum++;
		String s = String.valueOf(iNum);
		
		int iLen = sn.length()-s.length();
		String sTmp = sn.substring(0, iLen);
		String newSn = sTmp+s;
		System.out.println("newSn = "+newSn);
		return newSn;
	}

	public static byte[] getMacAddr(){
		System.out.println("getMacAddr0 = "+address);
		// Expects the colon-separated form XX:XX:XX:XX:XX:XX. The two-character groups at offsets
		// 0, 3, 6, 9, 12 and 15 are joined into twelve hex digits before conversion.
		String sA = address.substring(0,2);
		String sB = address.substring(3,5);
		String sC = address.substring(6,8);
		String sD = address.substring(9,11);
		String sE = address.substring(12,14);
		String sF = address.substring(15);

		String s = sA+sB+sC+sD+sE+sF;
		System.out.println("getMacAddr1 = "+s);
		byte[] bMac = MyUtil.hexToBin(s);
		return bMac;
	}
	
	public static void writeFile(String sFileName,String sFileContent){
        try {
   		    FileOutputStream outStream= new FileOutputStream(sFileName);
            // getBytes() uses the platform default charset, which on Android is UTF-8, the same
            // charset readFile decodes with. Errors are only printed.
            outStream.write(sFileContent.getBytes());
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	public static byte[] readBinFile(String sFileName){ 
		byte[] content = null;
	    File f = new File(sFileName);
        if(!f.exists()){
        	return null;
        }
        FileInputStream fIn;
		try {
			fIn = new FileInputStream(sFileName);
	        //This will read the data of File.
	        try {
	        	// The buffer is sized from available() and filled with one read call; a missing
	        	// file gives null.
	        	int length = fIn.available(); //file length
	        	content = new byte[length];
	        	fIn.read(content);
	            //close the input stream at last
	        	fIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	    return content;
	}
	
	public static String readFile(String sFileName){ 
		byte[] content = null;
	    File f = new File(sFileName);
        if(!f.exists()){
        	return null;
        }
        FileInputStream fIn;
		try {
			fIn = new FileInputStream(sFileName);
	        //This will read the data of File.
	        try {
	        	int length = fIn.available(); //file length
	        	content = new byte[length];
	        	fIn.read(content);
	            //close the input stream at last
	        	fIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		String sReturn = EncodingUtils.getString(content, "UTF-8");
	    return sReturn;
	}

	//从pos[0]开始取下一个[...]中的内容，并把pos[0]移到']'之后
	private static String getConfig(String sFile, int pos[]){
		// Text before a '[' is skipped, and each '[' restarts the capture, so only the last
		// bracket before the ']' counts. Example: from position 0 in "Device:[AB]" it returns AB
		// and sets pos[0] to 11. Empty brackets return null and leave pos[0] unchanged.
		int iLen = sFile.length()-pos[0];
		int iRet = pos[0];
		if(iLen<=0)
			return null;
		char[] sTmp = new char[iLen];
		char c;
		boolean bFlag = false;
		iLen = 0;
		System.out.println("str:"+sFile);
		int i;
		for(i=iRet; i<sFile.length(); i++){
			c = sFile.charAt(i);
			if(c=='['){
				iLen = 0;
				bFlag = true;
			}else if(c==']'){
				break;
			}
			if(bFlag==true){
				if(c!='['){
					sTmp[iLen] = c;
					iLen++;
				}
			}
		}
		if(iLen<=0)
			return null;

		pos[0] = i+1;
		String s = new String(sTmp, 0, iLen);
		return s;
	}

	private static void getBondDevice(){
		int pos[] = new int[1];

		String sFile = readFile(configFile);
		
		if(sFile==null){
			setBondDevice("LANNOVIO","84:DD:20:EB:B3:CF",false, 0);
			return;
		}

		// The bond and area flags are reset before parsing. A file that ends early leaves them at
		// N and area 0, while fields already read keep their new values.
		bBonded = false;
		BleApi.mAreaFlag = 0;
		pos[0] = 0;
		String sTmp = getConfig(sFile, pos);
		if(sTmp==null)
			return;
		deviceName = sTmp;

		sTmp = getConfig(sFile, pos);
		if(sTmp==null)
			return;
		address = sTmp;

		sTmp = getConfig(sFile, pos);
		if(sTmp==null)
			return;
		if(sTmp.equals("Y")){
			bBonded = true;
		}

		sTmp = getConfig(sFile, pos);
		if(sTmp==null)
			return;
		// Four labels map to 0, 1, 2 and 4. Any other label gives 3, which setBondDevice writes
		// back under its catch-all label.
		if(sTmp.equals("通用")){
			BleApi.mAreaFlag = 0;
		}else if(sTmp.equals("贵州")){
			BleApi.mAreaFlag = 1;
		}else if(sTmp.equals("广东")){
			BleApi.mAreaFlag = 2;
		}else if(sTmp.equals("江西")){
			BleApi.mAreaFlag = 4;
		}else{
			BleApi.mAreaFlag = 3;
		}
	}

	public static void setBondDevice(String name, String addr, boolean bb, int iArea){
		if(name==null)
			return;

		deviceName = name;
		address = addr;
		bBonded = bb;
		BleApi.mAreaFlag = (byte)iArea;
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("Device:["+name+"]\r\n");
		buffer.append("MAC:["+addr+"]\r\n");

		// Lines are written in the order getBondDevice reads them: name, MAC, bond, area.
		if(bb==true){
			buffer.append("BOND:[Y]\r\n");
		}else{
			buffer.append("BOND:[N]\r\n");
		}
		if(iArea==0){
			buffer.append("Area:[通用]\r\n");
		}else if(iArea==1){
			buffer.append("Area:[贵州]\r\n");
		}else if(iArea==2){
			buffer.append("Area:[广东]\r\n");
		}else if(iArea==4){
			buffer.append("Area:[江西]\r\n");
		}else{
			buffer.append("Area:[测试]\r\n");
		}
		writeFile(configFile, buffer.toString());
	}

	/**
	 * Unlike the four-argument form, this keeps the current bond flag and area and changes only
	 * the name and address.
	 */
	public static void setBondDevice(String name, String addr){
		if((name==null)||(addr==null))
			return;

		deviceName = name;
		address = addr;
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("Device:["+name+"]\r\n");
		buffer.append("MAC:["+addr+"]\r\n");

		if(bBonded==true){
			buffer.append("BOND:[Y]\r\n");
		}else{
			buffer.append("BOND:[N]\r\n");
		}
		if(BleApi.mAreaFlag==0){
			buffer.append("Area:[通用]\r\n");
		}else if(BleApi.mAreaFlag==1){
			buffer.append("Area:[贵州]\r\n");
		}else if(BleApi.mAreaFlag==2){
			buffer.append("Area:[广东]\r\n");
		}else if(BleApi.mAreaFlag==4){
			buffer.append("Area:[江西]\r\n");
		}else{
			buffer.append("Area:[测试]\r\n");
		}
		writeFile(configFile, buffer.toString());
	}

	public static boolean findBondDevice(String name, String macAddr){
		// An unbonded setting matches by name alone, ignoring case; a bonded one also needs the
		// MAC to match.
		if(bBonded==false){
			if(deviceName.equalsIgnoreCase(name)){
				return true;
			}
		}else{
			if(deviceName.equalsIgnoreCase(name)){
				if(address.equalsIgnoreCase(macAddr)){
					return true;
				}
			}
		}
		return false;
	}
	
	public static void setBondDeviceArea(int iArea){
		// Reloading first makes the rewrite below keep the stored name, address and bond flag.
		getBondDevice();
		BleApi.mAreaFlag=(byte)iArea;
		setBondDevice(deviceName, address, bBonded, iArea);
	}
	
	public static boolean getBondDeviceInfo(String[] sInfo){
		getBondDevice();

		// sInfo needs at least two slots; the return value is the bond flag.
		sInfo[0] = deviceName;
		sInfo[1] = address;
		
		return bBonded;
	}
	
	public static int getBondDeviceArea(){
		getBondDevice();
		return BleApi.mAreaFlag;
	}

	/**
	 * Matches on address only, whatever the bond flag.
	 */
	public static boolean findBondDevice(String macAddr){
		if(address.equalsIgnoreCase(macAddr)){
			return true;
		}

		return false;
	}
}
