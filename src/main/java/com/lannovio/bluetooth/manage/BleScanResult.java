/*
 * Collects devices seen during a Bluetooth scan and filters them by name prefix. addDevice keeps
 * one entry per address and refreshes its signal strength on repeat sightings. findScanDevice
 * accepts a name that starts with any prefix whose bit is set in scanDeviceFlag. getJYJLDeviceList
 * copies the accepted entries into a caller's list, ordered from strongest to weakest signal.
 */
package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothDevice;

import etc.obu.data.Device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BleScanResult {
	List<Device> deviceList;
	int scanDeviceFlag;
	String[] scanDeviceName = null;

	public BleScanResult(){
		deviceList = new ArrayList<Device>();
		scanDeviceName = new String[10];
		scanDeviceName[0] = "LANNOVIO";
		scanDeviceName[1] = "JY";
		scanDeviceName[2] = "GV_Q1";
		scanDeviceName[3] = "GANX-100/01";
		scanDeviceName[4] = "GV__BT_WX";
		scanDeviceName[5] = "SD_BT_WX";
		scanDeviceName[6] = "GV_BT_BOX";
		scanDeviceName[7] = "GV_BT_WX";
		scanDeviceName[8] = "JY000001";
		scanDeviceName[9] = "GV_HCB_Q1";
		// Bit i of the flag enables prefix i; 0x3ff enables all ten prefixes.
		scanDeviceFlag = 0x3ff;
	}
	
	//只扫描指定名称前缀的设备
	public void setScanDevice(String deviceName){
		// The other nine prefixes stay in the array but are masked out by the flag, so only
		// deviceName is matched afterwards.
		scanDeviceName[0] = deviceName;
		scanDeviceFlag = 0x01;
	}
	
	private boolean findScanDevice(String sDeviceName){
		if(sDeviceName==null)
			return false;
		if(sDeviceName==""){
			return false;
		}
		// A zero flag turns filtering off, so any name that passed the checks above is accepted.
		if(scanDeviceFlag==0){
			return true;
		}

		int i;
		int iCheckFlag;
		int iFlag;
		String sTmp;
		for(i=0; i<scanDeviceName.length; i++){
			// Prefix i is checked only when bit i of the flag is set.
			iFlag = 0x01<<i;
			iCheckFlag = iFlag;
			if((scanDeviceFlag & iCheckFlag)==iCheckFlag){
				int iLen = sDeviceName.length();
				if(iLen>=scanDeviceName[i].length()){
					sTmp = sDeviceName.substring(0, scanDeviceName[i].length());
					if(scanDeviceName[i].equals(sTmp)){
						// Stops at the first match; a name shorter than a prefix never matches it.
						// Example: prefix "AB" and name "AB12" give substring "AB", so the loop
						// breaks with i below the array length.
						break;
					}
				}
			}
		}
		
		// The loop index is the result: it reaches the array length only when no enabled prefix
		// matched.
		if(i!=scanDeviceName.length){
			return true;
		}else{
			return false;
		}
	}

	//清空队列
	public void clear(){
		deviceList.clear();
	}

	//获取扫描设备的数量
	private int getCount(){
		return deviceList.size();
	}

	//获取指定序号的设备
	private Device getItem(int i){
		if(i>=deviceList.size()){
			return null;
		}
		return deviceList.get(i);
	}

	//获取全部的设备
	public List<Device> getAllDeviceList(){
		// Returns the internal list itself, so a caller that changes it changes the stored scan
		// results.
		return deviceList;
	}

	//判断是否为支持的设备
	public boolean isJYJLDevice(BluetoothDevice device){
		if(device==null)
			return false;
		
		if(findScanDevice(device.getName())){
            return true;
        }else{
        	return false;
        }
	}

	//获取支持的设备，按信号强度从强到弱排列
	public boolean getJYJLDeviceList(List<Device> newDeviceList){
		if(newDeviceList==null)
			return false;
		//先获取找到的数量
		int iNum = getCount();
		if(iNum==0){
			return false;
		}
		
		Device tDevice;
		//如果只有一个设备，要判断一下是否为支持的设备
		if(iNum==1){
			tDevice = getItem(0);
			if(findScanDevice(tDevice.getDeviceName())){
				Device nDevice = new Device();
				nDevice.setDeviceName(tDevice.getDeviceName());
				nDevice.setAddress(tDevice.getAddress());
				nDevice.setRssi(tDevice.getRssi());
				newDeviceList.add(nDevice);
				MyUtil.writeLog("getJYJLDeviceList0: num = "+newDeviceList.size());
				return true;
			}else{
				return false;
			}
		}
		
		int iCount = 0;
		// One signal byte per stored device, in list order, so index k in sRssi matches
		// getItem(k); -128 marks an entry to skip.
		byte[] sRssi = new byte[iNum];

		boolean bFlag = false;
		//记录全部设备的信号强度，不支持的设备记为-128
		Iterator<Device> deviceIterator = deviceList.iterator();
        while(deviceIterator.hasNext()){
            tDevice = deviceIterator.next();
            if(tDevice.getDeviceName()==null){
            	sRssi[iCount] = -128;
            }else if(findScanDevice(tDevice.getDeviceName())){
            	sRssi[iCount] = (byte) tDevice.getRssi();
            	bFlag = true;
            }else{
            	sRssi[iCount] = -128;
            }
            iCount++;
        }

        if(bFlag==false){
        	return false;
        }
        
        //根据信号量进行排序
        int i,j,iTmp;
        byte sTmp,sMax;
        // Selection by repeated maximum: each pass takes the strongest remaining entry, marks it
        // -128 and appends a copy, stopping once the maximum found is -128. Example: [-60, -128,
        // -40] adds entry 2, then entry 0, then stops. A supported device whose signal is exactly
        // -128 is therefore not added.
        for(j=0; j<iCount; j++){
        	sMax = sRssi[j];
        	iTmp = j;
        	for(i=0; i<iCount; i++){
        		if(sRssi[i]>sMax){
        			sMax = sRssi[i];
        			iTmp = i;
        		}
        	}

        	sTmp = -128;
        	sRssi[iTmp] = sTmp;
        	if(sMax==sTmp){
        		break;
        	}

        	tDevice = getItem(iTmp);
        	Device nDevice = new Device();
        	nDevice.setDeviceName(tDevice.getDeviceName());
        	nDevice.setAddress(tDevice.getAddress());
        	nDevice.setRssi(tDevice.getRssi());
        	// Copies are appended without clearing newDeviceList, so entries it already held stay
        	// ahead of these.
        	newDeviceList.add(nDevice);
        }
        MyUtil.writeLog("getJYJLDeviceList1: num = "+newDeviceList.size());
        return true;
	}

	//添加设备
	public void addDevice(BluetoothDevice device,int rssi){
		boolean b =false;
		Iterator<Device> deviceIterator = deviceList.iterator();
        while(deviceIterator.hasNext()){
        	Device tDevice = deviceIterator.next();
            // A known address only refreshes the signal; the stored name is kept.
            if(tDevice.getAddress().equals(device.getAddress())){
            	tDevice.setRssi(rssi);
                b=true;
                break;
            }
        }
        if(b==false){
        	Device tDevice = new Device();
        	// New devices with no name are dropped here, so entries added by addDevice always
        	// carry a name.
        	if(device.getName()==null){
        		return;
        	}
        	tDevice.setDeviceName(device.getName());
        	tDevice.setAddress(device.getAddress());
        	tDevice.setRssi(rssi);
        	deviceList.add(tDevice);
        }
	}
}
