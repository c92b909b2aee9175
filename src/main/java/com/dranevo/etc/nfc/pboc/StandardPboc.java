/*
 * Reads and loads an electronic purse card through IsoDep, sending ISO 7816 commands via
 * Iso7816.StdTag. Each public method except writeCard first connects, resets to the master file or
 * payment directory and selects the purse application. It then reads file 21 (card), file 22
 * (holder), the balance and, where asked, the records of file 24, and the parse methods turn each
 * response into String keys of a result map. Loading takes two calls on the same tag: init_write
 * initializes the load to obtain MAC1, and writeCard then sends the credit with the MAC and
 * returns the TAC. readLog24, addLog24 and parseLog24 share the isReadLogComplate flag.
 */
package com.dranevo.etc.nfc.pboc;

import android.annotation.SuppressLint;
import android.nfc.tech.IsoDep;

import com.alibaba.fastjson.JSON;
import com.dranevo.etc.nfc.tech.Iso7816;
import com.dranevo.etc.recharge.bean.EtcCardRecord;
import com.dranevo.etc.utils.Utils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标准卡片操作
 */
public class StandardPboc {

    /**
     * 密码锁LOCK1 0x01 密码错误已锁一次
     */
    protected final static byte DLK1 = 0x01;
    /**
     * 密码锁LOCK2 0x02 密码错误已锁两次,再错就锁定
     */
    protected final static byte DLK2 = 0x02;

    /**
     * 卡片密码信息
     */
    protected final static byte[] PIN = {(byte) 0x88, (byte) 0x88, (byte) 0x88};

    /**
     * 主文件
     */
    protected final static byte[] DFI_MF = {0x3F, 0x00};
    /**
     * 电子钱包
     */
    protected final static byte[] DFI_EP = {0x10, 0x01};

    /**
     * "1PAY.SYS.DDF01"
     */
    protected final static byte[] DFN_PSE = {0x31, 0x50, 0x41, 0x59, 0x2E, 0x53, 0x59, 0x53, 0x2E, 0x44, 0x44, 0x46, 0x30, 0x31};
    /**
     * 也许是个存放电子存折文件
     */
    protected final static byte[] DFN_PXX = {0x50};

    /**
     * 卡信息,账号等公共信息
     */
    protected final static int SFI_CARDINFO = 21;
    /**
     * 持卡人信息
     */
    protected final static int SFI_USERINFO = 22;
    /**
     * 交易明细
     */
    protected static int SFI_LOG = 24;
    /**
     * 最大明细条数
     */
    protected static int MAX_LOG = 50;
    /**
     * 交易类型
     */
    protected final static byte TRANS_CSU = 0x06;
    /**
     * Both this code and TRANS_CSU count as consumption in parseLog24 and parseTN; every other
     * type byte is treated as a load.
     */
    protected final static byte TRANS_CSU_CPX = 0x09;

    /**
     * 卡片
     */
    public Iso7816.StdTag tag;
    /**
     * Set false at the start of readLog24 and true by addLog24 when an end condition is seen;
     * parseLog24 adds ReadComplate only while it is true.
     */
    protected boolean isReadLogComplate;

    /**
     * Leaves tag null, and every card method uses tag, so it must be assigned before any of them
     * is called.
     */
    public StandardPboc() {
    }

    public StandardPboc(IsoDep tech) {
        tag = new Iso7816.StdTag(tech);
    }

    /**
     * 重置应用环境
     */
    protected boolean resetTag(Iso7816.StdTag tag) throws IOException {
        // The || short-circuits: the select by name is sent only when selecting the master file by
        // ID fails. true means one of the two succeeded.
        return tag.selectByID(DFI_MF).isOkey() || tag.selectByName(DFN_PSE).isOkey();
    }

    /**
     * 获取主应用ID
     */
    protected byte[] getMainApplicationId() {
        // A subclass can override this to target another application; selectMainApplication
        // selects a 2-byte value by file ID and any other length by name.
        return DFI_EP;
    }

    /**
     * 选定主应用
     */
    protected boolean selectMainApplication(Iso7816.StdTag tag) throws IOException {
        byte[] aid = getMainApplicationId();
        // 总是先按ID选择, 长度不为2时再按名称选择
        final Iso7816.Response byId = tag.selectByID(aid);
        return (aid.length == 2 ? byId : tag.selectByName(aid)).isOkey();
    }


    /**
     * 读卡基本信息
     */
    public Map<String, Object> readCard() throws InstantiationException, IllegalAccessException, IOException {
        // Returns an empty map when the reset fails, null when the purse application cannot be
        // selected, and otherwise the parsed values, so callers must handle both cases. The holder
        // file is read right after the reset: a short file ID refers to the currently selected
        // file, so moving the read after the application select would read there instead.
        Map<String, Object> result = new HashMap<>();
        tag.connect();
        if (!resetTag(tag)) return result;
        //读取持卡人信息
        final Iso7816.Response info22 = tag.readBinary(SFI_USERINFO);
        //0.选定主应用
        if (!selectMainApplication(tag)) return null;
        //1.读卡信息文件
        final Iso7816.Response info21 = tag.readBinary(SFI_CARDINFO);
        //2.读余额
        final Iso7816.Response balance = tag.getBalance(true);
        //3.检查是否已经锁了
        if ((Utils.toHexString(info21.getBytes(), 4, 2)).equals("3401")) {
            // The PIN is verified, and isLocked set, only when bytes 4-5 of file 21 read as 3401;
            // other cards get no isLocked key.
            final Iso7816.Response verify3 = tag.VerifyPIN(PIN);
            if (verify3.isOkey("VerifyPIN")) {
                result.put("isLocked", "unlocked");
            } else if (verify3.isLocked()) {
                result.put("isLocked", "locked");
            } else {
                result.put("isLocked", "unknown");
            }
        }
        // Set whether or not the PIN step ran, since this method reads no records.
        result.put("ReadComplate", "1");
        //4.解析
        parseBalance(result, balance);
        // Each parser returns without adding keys when its response is not OK or too short, so a
        // missing file just leaves its keys out.
        parseInfo22(result, info22);
        parseInfo21(result, info21);
        return result;
    }



    /**
     * 读卡基本信息及交易记录
     */

    public Map<String, Object> readLog() throws InstantiationException, IllegalAccessException, IOException {
        // Same empty-map and null returns as readCard, with the record lists from parseLog24
        // added.
        Map<String, Object> result = new HashMap<>();
        tag.connect();
        if (!resetTag(tag)) return result;
        //读取持卡人信息
        final Iso7816.Response info22 = tag.readBinary(SFI_USERINFO);
        //0.选定主应用
        boolean bb=selectMainApplication(tag);

        if (!bb) return null;
        //1.读卡信息文件
        final Iso7816.Response info21 = tag.readBinary(SFI_CARDINFO);
        //2.读余额
        final Iso7816.Response balance = tag.getBalance(true);
        //3.检查是否已经锁了
        ArrayList<byte[]> logs24 = null;
        // Records are read only after a successful PIN check; otherwise logs24 stays null and
        // parseLog24 skips it.
        if ((Utils.toHexString(info21.getBytes(), 4, 2)).equals("3401")) {
            //4.读交易明细(验证PIN,可能被锁)
            final Iso7816.Response verify3 = tag.VerifyPIN(PIN);
            if (verify3.isOkey("VerifyPIN")) {
                // LOGTS 20 affects only the 6F00 end condition in addLog24; up to MAX_LOG records
                // can still be read.
                logs24 = readLog24(tag, SFI_LOG, 20);
                result.put("isLocked", "unlocked");
            } else if (verify3.isLocked()) {
                result.put("isLocked", "locked");
                // No records will be read, so completion is set here. In the unlocked case it
                // comes from parseLog24 through isReadLogComplate.
                result.put("ReadComplate", "1");
            } else {
                result.put("isLocked", "unknown");
                result.put("ReadComplate", "1");
            }
        }
        //5.解析
        parseBalance(result, balance);
        parseInfo22(result, info22);
        parseInfo21(result, info21);
        parseLog24(result, logs24);
        return result;
    }


    /**
     * 核对LIDN交易流水号
     *
     * @return 1:一致, 0:不匹配, -1:无法读取信息
     */
    public int checkTN(int LIDN, String CPID) throws InstantiationException, IllegalAccessException, IOException {
        // Returns -1 if the reset, the application select or the PIN check fails, and otherwise 1
        // or 0 from parseTN.
        tag.connect();
        if (!resetTag(tag)) return -1;
        if (!selectMainApplication(tag)) return -1;
        final Iso7816.Response verify3 = tag.VerifyPIN(PIN);
        if (verify3.isOkey("VerifyPIN")) {
            // The initialize-for-load response goes only to GetTn; the records are then read with
            // LOGTS 50.
            final Iso7816.Response buffer = tag.InitializeForLoad(DLK1, (byte) 0, (byte) 0, (byte) 0, (byte) 1);
            GetTn(buffer);
            ArrayList<byte[]> usetime = readLog24(tag, SFI_LOG, 50);
            if (parseTN(LIDN, CPID, usetime)) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * 传入交易流水号获取TAC码
     *
     * @param CSUCNT
     */
    public String GetLastTac(String CSUCNT) throws InstantiationException, IllegalAccessException, IOException {

        // Asks for the next counter value, so "41" becomes 42 before conversion to bytes.
        // Integer.parseInt throws NumberFormatException for text that is not an integer, before
        // the card is touched.
        final byte[] CSUCNT_b = Utils.int2byteArray2(Integer.parseInt(CSUCNT) + 1);
        // Stays empty when the reset fails or the proof response is unusable; null is returned
        // when the application select fails.
        String tac = "";
        tag.connect();
        // 1.检测并重置应用环境
        if (!resetTag(tag)) return tac;
        // 2.选定主应用
        if (!selectMainApplication(tag)) {
            return null;
        }
        final Iso7816.Response verify3 = tag.GetTransactionProof(CSUCNT_b);
        // Needs an OK status and at least 8 bytes, as the TAC is taken from bytes 4-7 and gives 8
        // hex characters.
        if (!verify3.isOkey() || verify3.size() < 8) return tac;
        tac = Utils.toHexString(verify3.getBytes(), 4, 4);
        return tac;
    }


    /**
     * 写卡前预操作 获取校验码
     *
     * @param amount 圈存金额
     */
    public Map<String, Object> init_write(String amount) throws
            InstantiationException, IllegalAccessException, IOException {
        // Returns an empty map when the reset fails and null when the application select fails.
        // Double.valueOf throws NumberFormatException for non-numeric amount text, before the card
        // is connected.
        Map<String, Object> result = new HashMap<>();
        // This converts yuan to fen: "12.34" becomes 1234. Rounding keeps "0.29", which gives
        // 28.999... as a double, at 29.
        Double s = Double.valueOf(amount) * 100;
        int aa = (int) Math.round(s);
        byte[] loadInfo = Utils.int2byteArray(aa);
        tag.connect();
        // 1.检测并重置应用环境
        if (!resetTag(tag)) return result;
        // 2.选定主应用
        if (!selectMainApplication(tag)) return null;
        //3.读卡信息文件
        final Iso7816.Response info21 = tag.readBinary(SFI_CARDINFO);
        //4.检查是否已经锁了
        Iso7816.Response info08 = null;
        // The load is initialized only when the PIN check passes. Otherwise info08 stays null or
        // holds the failed VerifyPIN response, and parseLoadInfo then adds no MAC1.
        if ((Utils.toHexString(info21.getBytes(), 4, 2)).equals("3401")) {
            info08 = tag.VerifyPIN(PIN);
            if (info08.isOkey("VerifyPIN")) {
                info08 = tag.InitializeForLoad(DLK1, loadInfo);
            }
        }

        parseInfo21(result, info21);
        parseLoadInfo(result, info08);
        return result;
    }

    /**
     * 实际写卡
     *
     * @param money_after 操作后金额(分)
     * @param mac         MAC校验码
     * @param TAC         TAC校验码
     */
    public Map<String, Object> writeCard(String money_after, String mac, String TAC) throws
            InstantiationException, IllegalAccessException, IOException {
        Map<String, Object> result = new HashMap<>();
        // money_after and mac are joined as hex text and sent as one data field.
        byte[] infoCreditForLoad = Utils.toByteArray(money_after
                + mac);
        // No connect, reset or select is done here: the credit goes on the session left by
        // init_write, so it must follow init_write on the same tag.
        final Iso7816.Response info23 = tag.CreditForLoad(infoCreditForLoad);

        // BALANCE is added only after a successful credit, read again so that it shows the new
        // amount.
        if ((info23).isOkey()) {
            parseBalance(result, tag.getBalance(true));
        }

        parseTAC(result, info23);
        return result;
    }

    /**
     * 解析持卡人信息
     */
    protected void parseInfo22(Map<String, Object> result, Iso7816.Response response) {
        // Needs at least 0x37 (55) bytes; OWNER is the 20 bytes from offset 2, decoded as GBK
        // text.
        if (!response.isOkey("ReadBinary") || response.size() < 0x37) return;
        result.put("OWNER", Utils.HexToGBK(response.getBytes(2, 0x14)));
    }

    /**
     * 解析卡信息
     */
    protected void parseInfo21(Map<String, Object> result, Iso7816.Response response) {
        if (!response.isOkey("ReadBinary") || response.size() < 0x1E) return;
        byte[] b = response.getBytes();
        result.put("LICENCE", Utils.HexToGBK(response.getBytes(28, 12)));
        // ECardNo joins bytes 4-5 and 12-19 as hex: 4 plus 16 characters, 20 in all.
        result.put("ECardNo", Utils.toHexString(b, 4, 2) + Utils.toHexString(b, 12, 8));
        // Bytes 20-23 and 24-27 become two dates in the form yyyy.mm.dd - yyyy.mm.dd. Each byte is
        // printed as two hex digits, so BCD bytes read as decimal.
        result.put("DATE", String.format("%02X%02X.%02X.%02X - %02X%02X.%02X.%02X", b[20], b[21], b[22], b[23], b[24], b[25], b[26], b[27]));
        // b[42] throws when the response has fewer than 43 bytes; the catch then leaves PLATECOLOR
        // out.
        try {
            result.put("PLATECOLOR", String.format("%02X", b[42]));
        } catch (Exception e) {
        }
    }

    /**
     * 解析默认帐户余额
     */
    protected void parseBalance(Map<String, Object> result, Iso7816.Response... response) {
        // The last OK response wins. Any response that fails or is shorter than 4 bytes sets
        // -999999 and stops the loop. With no responses the balance is 0.
        int balance = 0;
        //取最后读取的余额
        for (Iso7816.Response rxx : response) {
            if (!rxx.isOkey("getBalance") || rxx.size() < 4) {
                //余额文件有问题(未知卡片?)
                balance = -999999;
                break;
            }
            byte[] b = rxx.getBytes();
            balance = Utils.toInt(b, 0, 4);
        }
        // Converts fen to yuan with two decimals: 12345 becomes "123.45", and the error value
        // -999999 becomes "-9999.99".
        result.put("BALANCE", new DecimalFormat("0.00").format(balance / 100f));
    }

    /**
     * 解析圈存初始化返回的MAC1
     */
    protected void parseLoadInfo(Map<String, Object> result, Iso7816.Response response) {
        // response is null when init_write skipped the PIN step. MAC1 holds the first 16 bytes as
        // 32 hex characters.
        if (response == null || !response.isOkey("InitializeForLoad") || response.size() < 0x10) return;
        byte[] b = response.getBytes();
        result.put("MAC1", Utils.toHexString(b, 0, 0x10));
    }

    /**
     * 解析TAC
     */
    protected void parseTAC(Map<String, Object> result, Iso7816.Response response) {
        // TAC is the first 4 bytes as 8 hex characters, added only after an OK credit.
        if (!response.isOkey("CreditForLoad") || response.size() < 0x4) return;
        byte[] b = response.getBytes();
        result.put("TAC", Utils.toHexString(b, 0, 0x4));
    }

    /**
     * 解析交易日志
     *
     * @param logs24 交易日志24
     */
    protected void parseLog24(Map<String, Object> result, ArrayList<byte[]>... logs24) {
        // Each record is 23 bytes: 5-8 amount in fen, 9 type, 10-15 device, 16-22 date and time,
        // with bytes 0-1 printed only in TN. Records with an amount of 0 or less are left out. A
        // list goes into result only when it is not empty.
        List<String> chosenLogs = new ArrayList<>(MAX_LOG);
        List<String> paymentLogs = new ArrayList<>(MAX_LOG);
        List<String> check = new ArrayList<>(MAX_LOG);
        List<EtcCardRecord> ec = new ArrayList<EtcCardRecord>(MAX_LOG);

        for (ArrayList<byte[]> logXX : logs24) {
            if (logXX == null) continue;
            //遍历所有
            for (byte[] b : logXX) {
                //读头

                int trPrice = Utils.toInt(b, 5, 4);

                DecimalFormat df = new DecimalFormat("0.00");
                if(trPrice>0){
                    EtcCardRecord etccardRecord=new EtcCardRecord();
                    etccardRecord.transDate=String.format("%02X%02X%02X%02X", b[16],b[17],b[18],b[19]);
                    etccardRecord.transTime=String.format("%02X%02X%02X", b[20],b[21],b[22]);
                    // transAmount is the whole fen count, "150", as the Bluetooth records give it
                    // and EtcCheckAdapter reads it. The log strings divide by 100 and show "1.50".
                    etccardRecord.transAmount=String.valueOf(trPrice);
                    // Types 0x06 and 0x09 go to CONSUMELOG in the form "YYYY-MM-DD hh:mm:ss&-1.50"
                    // for an amount of 150; every other type goes to RECHARGELOG with a plus sign.
                    if (b[9/*Transcte*/] == TRANS_CSU || b[9] == TRANS_CSU_CPX) {
                        //计算消费扣款 卡交易流水号-日期时间  扣款：0.1
                                paymentLogs.add(String.format("%02X%02X-%02X-%02X %02X:%02X:%02X&-%s", b[16/*year*/], b[17], b[18], b[19/*day*/],
                                        b[20/*hour*/], b[21/*min*/], b[22/*sec*/], df.format(trPrice / 100F)));
                        // Both consumption types are stored as "06".
                        etccardRecord.transType = "06";


                    } else {
                        //计算充值交易 日期时间  金额
                        final String s = String.format("%02X%02X-%02X-%02X %02X:%02X:%02X&+%s", b[16/*year*/], b[17], b[18], b[19/*day*/],
                                b[20/*hour*/], b[21/*min*/], b[22/*sec*/], df.format(trPrice / 100f));

                        //充值机器 设备号
                            String mName = String.format("%02X%02X%02X%02X%02X%02X", b[10], b[11], b[12], b[13], b[14], b[15]);
                            // A load whose six device bytes, as 12 hex characters, equal this
                            // fixed value is also listed in TN: the decimal value of bytes 0-1, an
                            // ampersand, then the date and time.
                            if (mName.equals("1234567890FF")) {
                                //ETC充值
                                check.add(String.format("%d&%02X%02X-%02X-%02X %02X:%02X:%02X", Utils.toInt(b, 0, 2),b[16/*year*/], b[17], b[18], b[19/*day*/],
                                        b[20/*hour*/], b[21/*min*/], b[22/*sec*/]));
                            }

                        etccardRecord.transType = "02";
                        chosenLogs.add(s);
                    }
                    // ec keeps both kinds of record in the order they were read.
                    ec.add(etccardRecord);


                }


            }
        }
        if (!chosenLogs.isEmpty()) result.put("RECHARGELOG", chosenLogs.toArray(new String[chosenLogs.size()]));
        if (!paymentLogs.isEmpty()) result.put("CONSUMELOG", paymentLogs.toArray(new String[paymentLogs.size()]));
        if (!check.isEmpty()) result.put("TN", check.toArray(new String[check.size()]));
        // JSON.toJSON gives fastjson's JSON structure for the list, not a string.
        if (!ec.isEmpty()) result.put("allRecordJSON", JSON.toJSON(ec));
        if (isReadLogComplate) result.put("ReadComplate", "1");
    }


    /**
     * 添加交易日志
     *
     * @param response 日志文件记录回复
     * @param out      输出日志列表
     * @return 是否继续读
     */
    protected boolean addLog24(Iso7816.Response response, ArrayList<byte[]> out, int LOGXX, int LOGTS) {
        //记录不存在(6A83) 或者 达到最大读取条数, 或者记录结束
        if (response.equalsSw12((short) 0x6A83) || LOGXX == MAX_LOG && response.isOkey() || response.equalsSw12((short) 0x6F00) && LOGXX >= LOGTS) {
            isReadLogComplate = true;
        }

        // An OK response is split into 0x17-byte (23) records, and trailing bytes short of a
        // record are dropped: 50 bytes give two records, with 4 left over.
        if (!response.isOkey()) return false;
        //返回正常
        byte[] b = response.getBytes();
        //不足一条记录
        if (b.length < 0x17) return false;
        //遍历每条24文件的记录
        for (int j = 0, m = b.length - 0x17; j <= m; j += 0x17) {
            //添加一条记录
            out.add(Arrays.copyOfRange(b, j, j + 0x17));
        }
        // true tells readLog24 to ask for the next record number.
        return true;
    }

    /**
     * 读交易明细
     */
    protected ArrayList<byte[]> readLog24(Iso7816.StdTag tag, int logId, int LOGTS) throws IOException {
        // Reset so that parseLog24 reflects only this read.
        isReadLogComplate = false;
        //最多50条24记录
        ArrayList<byte[]> logs24 = new ArrayList<>(MAX_LOG);
        // A read without a record number is tried first, and an OK answer brings all records in
        // one response. Otherwise records 1 to MAX_LOG are read one by one until addLog24 returns
        // false.
        final Iso7816.Response buffer = tag.readRecord(logId);
        //支持批量读
        if (buffer.isOkey()) {
            // The return value is ignored because the batch response is the whole read.
            addLog24(buffer, logs24, 0, LOGTS);
        } else {
            //逐条读24文件, 直到提示结束
            for (int i = 1; i <= MAX_LOG; i++) {
                //最多读50条
                if (!addLog24(tag.readRecord(logId, i), logs24, i, LOGTS)) {
                    //没记录, 退出循环
                    break;
                }
            }
        }
        return logs24;
    }

    @SuppressLint("DefaultLocale")
    protected void GetTn(Iso7816.Response... buffer) {
    }


    /**
     * 遍历交易日志中的充值记录, 当前总是返回false
     */
    protected boolean parseTN(int MYLIDN_INT, String CPID, ArrayList<byte[]>... logs24) {
        //遍历所有
        for (ArrayList<byte[]> arrayList : logs24) {
            if (arrayList == null) break;
            //遍历所有
            for (byte[] logXX : arrayList) {

                if (logXX == null) break;
                //读头
                if (logXX[9/*Transcte*/] != TRANS_CSU && logXX[9] != TRANS_CSU_CPX) {
                    //充值记录
                    String.format("%02X%02X%02X%02X%02X%02X", logXX[10], logXX[11], logXX[12], logXX[13], logXX[14], logXX[15])
                            .equals("1234567890FF");
                }
            }
        }
        return false;
    }

}
