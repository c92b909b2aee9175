/*
 * Declares the operations a Bluetooth card-reader link offers: discovery, connecting and
 * disconnecting, setup and teardown, card and record reads, a two-step credit load, and raw
 * command exchange. Only signatures appear here, so return codes and call order are set by each
 * implementation.
 */
package com.lannovio.bluetooth.manage;

import etc.obu.data.CardConsumeRecord;
import etc.obu.data.CardInformation;
import etc.obu.data.CardOwner;
import etc.obu.data.CardTransactionRecord;
import etc.obu.data.CreditForLoadResult;

import java.util.List;

public interface BlueToothManageInterface {	
	
    public boolean startDiscovery(final long delayMillis);	
    public boolean cancelDiscovery();	
    public boolean connect(String address);
	
    public void disconnect();
    
    public int ReadCardInfo(CpuCardInfo cpuCardInfo);
    
    public boolean initialize();
    public void close();
    
    public String   shakeHands();
    
    
    public int getCardInformation(CardInformation cardInfo);
    
    /**
     * The credit load is split in two: the first call takes the amount and terminal data, and the
     * second takes the MAC2 value. Both fill a CreditForLoadResult.
     */
    public int loadCreditGetMac1(int amount, String merchNo, String termNo, String keyIndex, String date, CreditForLoadResult creditResult);
    public int loadCreditWriteCard(String cardMac2, CreditForLoadResult creditResult);
    public void setParameter(int[] iParam);
    public String SdkVersion();
    public String getVersion();
    
    public String getLinkDeviceName();
    public String getLinkDeviceMacAddress();

    public int readCardConsumeRecord(int nNum, List<CardConsumeRecord> ccrlist);
    public int readCardOwnerRecord(CardOwner cardo);
    public int readCardTransactionRecord(String sno, int iCardType,	List<CardTransactionRecord> ctrlist);

	public  int transCommand(boolean isEncrypted,byte cAppType,byte[] sIn,int iLen, byte[] sOut) ;


}
