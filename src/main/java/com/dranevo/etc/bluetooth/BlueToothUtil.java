/*
 * Static helpers around one shared ObuInterface held in obuService. getObuService creates and
 * initializes it, connectSB and closedSB manage the link, and the remaining helpers read card
 * data, perform the MAC1 and MAC2 load steps, list recharge records or send raw card and ESAM
 * commands. Most helpers call obuService without checking for null. getObuService must therefore
 * run first, and again after disconnect, which releases and clears the service. Balances and
 * record amounts from the card are in fen and are divided by 100 for display, while load amounts
 * given in yuan are multiplied by 100. Several helpers return empty values or false on failure
 * instead of throwing.
 */
package com.dranevo.etc.bluetooth;

import android.content.Context;

import com.android.recharge.ObuInterface;
import com.dranevo.etc.bean.ActivationCardInfo;
import com.dranevo.etc.bean.Mac2;
import com.dranevo.etc.recharge.bean.JYBean;
import com.dranevo.etc.recharge.bean.RechargeBean;
import com.dranevo.etc.recharge.btutil.CpuCardCommand;
import com.dranevo.etc.recharge.btutil.ICCardUtility;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.JsonUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.Utils;

import etc.obu.data.CardInformation;
import etc.obu.data.CardTransactionRecord;
import etc.obu.data.ConnectStatus;
import etc.obu.data.ServiceStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueToothUtil {
    /**
     * Shared by the helpers below; it is set by getObuService and cleared by disconnect.
     */
    public static ObuInterface obuService = null;

    /**
     * 往后查询交易记录条数
     */
    private final static int RECORD_COUNT = 50;


    /**
     * Creates and initializes the service only on the first call. Later calls return the same
     * object and ignore their context until disconnect clears it.
     */
    public static ObuInterface getObuService(Context context) {
        if (obuService == null) {
            obuService = new ObuInterface(context);
            obuService.initialize();
        }
        return obuService;
    }


    /**
     * Throws NullPointerException if getObuService has not run; only code 0 counts as connected.
     */
    public static boolean connectSB() {
        ServiceStatus ss = obuService.connectDevice();
        if (ss.getServiceCode() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false when there is no service, so a missing service and a failed disconnect look
     * the same to the caller.
     */
    public static boolean closedSB() {
        if (obuService != null) {
            ServiceStatus ss = obuService.disconnectDevice();
            if (ss.getServiceCode() == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static RechargeBean readCard() {
        RechargeBean rc = new RechargeBean();
        CardInformation ci = new CardInformation();
        // getCardInformation runs before the try, so an exception from it reaches the caller
        // instead of producing an empty bean.
        ServiceStatus ss = obuService.getCardInformation(ci);
        try {
            if (ss.getServiceCode() == 0) {
                //成功
                JsonUtil.status = "200";
                //获取卡ID
                String cid = ci.getCardId();
                String owner = StringUtil.removeNull(ci.getOwnerName());

                // The first two hex characters become decimal, e.g. "1401..." gives "2001...". A
                // null or too-short card id throws here and is caught, returning an empty bean.
                cid = Integer.parseInt(cid.substring(0, 2), 16) + cid.substring(2, cid.length());
                rc.setBALANCE(ci.getBalanceString());
                rc.setECardNo(cid);
                rc.setLICENCE(ci.getVehicleNumber());
                rc.setDATE(ci.getSignedDate());
                rc.setOWNER(owner);

            } else {
                rc = new RechargeBean();
            }
        } catch (Exception e) {
            e.printStackTrace();
            rc = new RechargeBean();
        }
        return rc;
    }

    /**
     * Returns the assembled MAC1 string, or "" when the SDK code is nonzero or anything throws.
     */
    public static String WriteCardMac1(String orderId, String amount) {
        String am1 = "";
        try {
            // Yuan to fen, rounded to the nearest fen; e.g. "0.01" gives 1.
            Double dm_amount = Double.valueOf(Math.round(Double.parseDouble(amount) * 100d));
            ServiceStatus serviceStatus = new ServiceStatus();
            serviceStatus = obuService.loadCreditGetMac1(orderId,
                    dm_amount.intValue(), "1234567890FF", "888888", "02", "01");
            if (serviceStatus.getServiceCode() == 0) {
                JYBean jy = new JYBean();
                // serviceInfo is split into key=value pairs on '&', and only the six a_ keys are
                // kept.
                String[] content = serviceStatus.getServiceInfo().split("&");
                if (content.length > 0) {
                    for (int i = 0; i < content.length; i++) {
                        String[] splitSub = content[i].split("=");
                        if (splitSub[0].equals("a_cid")) {
                            jy.setA_cid(splitSub[1]);
                        }
                        if (splitSub[0].equals("a_pt")) {
                            jy.setA_pt(splitSub[1]);
                        }
                        if (splitSub[0].equals("a_rnd")) {
                            jy.setA_rnd(splitSub[1]);
                        }
                        if (splitSub[0].equals("a_cbb")) {
                            jy.setA_cbb(splitSub[1]);
                        }
                        if (splitSub[0].equals("a_m1")) {
                            jy.setA_m1(splitSub[1]);
                        }
                        if (splitSub[0].equals("a_on")) {
                            jy.setA_on(splitSub[1]);
                        }
                    }
                }
                // Layout: a_cbb parsed as decimal and converted to hex through Utils and
                // StringUtil, then a_on, the fixed "0100", a_rnd and a_m1.
                am1 = StringUtil.appendSpace(Utils.toHexString(Utils.int2byteArray(Integer.parseInt(jy.getA_cbb()))))
                        + jy.getA_on() + "0100" + jy.getA_rnd() + jy.getA_m1();
            }
        } catch (Exception e) {
            e.printStackTrace();
            am1 = "";
        }
        return am1;
    }


    /**
     * 通过请求写卡信息给卡片写入信息
     *
     * @param mac2 写卡信息
     * @return 写卡是否成功
     */
    public static boolean WriteCardMac2(Mac2 mac2) {
        boolean b = false;
        try {
            // The Mac2 applyTime and MAC are sent concatenated; a null mac2 or any SDK exception
            // gives false.
            ServiceStatus serviceStatus = obuService.loadCreditWriteCard
                    (mac2.applyTime + mac2.MAC);
            if (serviceStatus.getServiceCode() == 0) {
                b = true;
            } else {
                b = false;
            }
        } catch (Exception e) {
            b = false;
        }
        return b;
    }

    public static List<Map<String, String>> getCardRechargeRecord() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        try {
            List<CardTransactionRecord> tempCardTransactionRecord = new ArrayList<CardTransactionRecord>();
            ServiceStatus ss = obuService.readCardTransactionRecord("888888", RECORD_COUNT, tempCardTransactionRecord);
            // A nonzero SDK code returns an empty list.
            if (ss.getServiceCode() == 0) {
                for (int i = 0; i < tempCardTransactionRecord.size(); i++) {
                    CardTransactionRecord ct = tempCardTransactionRecord.get(i);
                    Map<String, String> map = new HashMap<String, String>();
                    // Date and time are reformatted separately by DateUtil and joined with a
                    // space.
                    String date = DateUtil.formatJYDate(ct.getTransDate()) + " " + DateUtil.formatJYTime(ct.getTransTime());
                    map.put("date", date);
                    // The amount goes from fen to yuan as a double, e.g. "1250" gives "12.5" and
                    // "100" gives "1.0".
                    double money = Double.parseDouble(ct.getTransAmount()) / 100;
                    String result = String.valueOf(money);
                    map.put("amount", result);
                    // The map is built for every record but added only when the type is "02",
                    // which is why the label can be fixed.
                    map.put("type", "充值");
                    // 只保留充值记录
                    if (StringUtil.removeNull(ct.getTransType()).equals("02")) {
                        list.add(map);
                    }

                }
            }
        } catch (Exception e) {
            // An exception stops the loop, and the records collected so far are returned.
            e.printStackTrace();
        }
        return list;
    }


    public static String getBALANCE() {
        RechargeBean rb = readCard();
        // Reads the card again and converts the balance string from fen to yuan, e.g. "1050" gives
        // "10.5".
        double drb = Double.parseDouble(rb.getBALANCE()) / 100;
        String val = String.valueOf(drb);
        return val;
    }

    public static void disconnect() {
        if (obuService != null) {
            try {
                // Releases and then clears the service. If the release throws, the exception is
                // swallowed and obuService stays set.
                obuService.releaseLocalContext();
                obuService = null;
            } catch (Exception e) {
            }
        }
    }

    // 激活的时候 读取卡片信息，带通道值。
    public static ActivationCardInfo readCardByActivation() {
        ActivationCardInfo ac = new ActivationCardInfo();
        CardInformation ci = new CardInformation();
        // Does the same read as readCard but fills an ActivationCardInfo and leaves
        // JsonUtil.status untouched. A nonzero code or an exception returns a default
        // ActivationCardInfo.
        ServiceStatus ss = obuService.getCardInformation(ci);
        try {
            if (ss.getServiceCode() == 0) {
                String cid = StringUtil.removeNull(ci.getCardId());
                cid = Integer.parseInt(cid.substring(0, 2), 16) + cid.substring(2, cid.length());

                ac.cardId = cid;
                ac.cardVersion = StringUtil.removeNull(ci.getCardVersion());
                ac.provide = StringUtil.removeNull(ci.getProvider());
                ac.signedDate = StringUtil.removeNull(ci.getSignedDate());
                ac.expiredDate = StringUtil.removeNull(ci.getExpiredDate());
                ac.vehicleNumber = StringUtil.removeNull(ci.getVehicleNumber());
                ac.userType = StringUtil.removeNull(ci.getUserType());
                ac.plateColor = StringUtil.removeNull(ci.getPlateColor());
                ac.vehicleMode = StringUtil.removeNull(ci.getVehicleModel());
                ac.balance = ci.getBalance();
                ac.ownerName = StringUtil.removeNull(ci.getOwnerName());

            } else {
                ac = new ActivationCardInfo();
            }
        } catch (Exception e) {
            ac = new ActivationCardInfo();
        }
        return ac;
    }

    public static String read0016() {
        String res = "";
        // Selects 3F00, then 0016, then reads. The select responses are discarded, and the raw
        // reply of the last command is returned with its status characters included.
        CpuCardCommand cc = ICCardUtility.selectByFileID("3F00");
        res = obuService.cardCommand(cc.getCommandString());

        cc = ICCardUtility.selectByFileID("0016");
        res = obuService.cardCommand(cc.getCommandString());

        res = obuService.cardCommand("00B0960037");
        return res;
    }

    public static String read0015() {
        String res = "";
        // Selects 3F00, then 1001, then reads. Only the raw reply of the final read is returned,
        // with its status characters included.
        CpuCardCommand cc = ICCardUtility.selectByFileID("3F00");
        res = obuService.cardCommand(cc.getCommandString());

        cc = ICCardUtility.selectByFileID("1001");
        res = obuService.cardCommand(cc.getCommandString());

        res = obuService.cardCommand("00B095002B");
        return res;
    }

    public static void write0016(String writeStr, String ccpExcept) {
        String res = "";
        if (!(StringUtil.removeNull(writeStr).equals(""))) {
            // The caller's command prefix and the data are sent as one command, and the reply is
            // not used. An empty writeStr only prints a message and sends nothing.
            String allContent = ccpExcept + writeStr;
            res = obuService.cardCommand(allContent);
        } else {
            System.out.println("不能写卡");
        }

    }

    public static void write0015(String writeStr, String ccpExcept) {
        String res = "";
        if (!(StringUtil.removeNull(writeStr).equals(""))) {
            // Same as write0016: the prefix and data go out as one command and the reply is not
            // used.
            String allContent = ccpExcept + writeStr;
            res = obuService.cardCommand(allContent);
        } else {
            System.out.println("不能写卡");
        }
    }

    /**
     * 获取OBU端的车牌号
     *
     * @return String
     */
    public static String getObuCardvehplate() {
        String cardVehplate = "";
        try {

            // Uses esamCommand rather than cardCommand. It selects 3F00 and DF01, then sends a
            // command composed from fixed literals.
            CpuCardCommand cc = ICCardUtility.selectByFileID("3F00");
            obuService.esamCommand(cc.getCommandString());
            cc = ICCardUtility.selectByFileID("DF01");
            obuService.esamCommand(cc.getCommandString());
            String fourteen = "3261333032653932";
            cardVehplate = "00b400000A" + fourteen + "10" + "00";

            cardVehplate = StringUtil.removeNull(obuService.esamCommand(cardVehplate));
            // A trailing "9000" is stripped only when the reply is longer than four characters.
            // Any other reply is returned as received, and an exception gives "".
            if (cardVehplate.length() > 4) {
                if (cardVehplate.substring(cardVehplate.length() - 4, cardVehplate.length())
                        .equals("9000")) {

                    // 截取后四位字符串
                    cardVehplate = cardVehplate.substring(0, cardVehplate.length() - 4);
                }
            }
        } catch (Exception e) {
            cardVehplate = "";
        }

        return cardVehplate;
    }

    /**
     * 取得远程验证值
     *
     * @param str str
     * @return String
     */
    public static String getObuYz(String str) {
        // 去掉后四位
        str = str.substring(0, str.length() - 4);

        // 从第20位截、截取长度为16的字符串作为卡序列号
        String str_CardSn = str.substring(20, 36);

        // 前8位+前8位当作密文
        String str_CardCipher = str.substring(0, 8) + str.substring(0, 8);
        // Needs at least 40 characters, because after dropping four, substring(20, 36) requires
        // 36; shorter input throws. The result is 32 characters: the 16-character serial, then the
        // first 8 characters written twice.
        return str_CardSn + str_CardCipher;
    }


    /**
     * 取ESAM随机数，去掉状态字后补8个0
     *
     * @return String
     */
    public static String getRandom() {
        CpuCardCommand cc = ICCardUtility.getChallenge(4);
        // Sends the command built by ICCardUtility.getChallenge(4) to the ESAM. The last four
        // characters are dropped whatever they are, and eight '0' characters are appended. A reply
        // shorter than four characters throws.
        String result = obuService.esamCommand(cc.getCommandString());
        result = result.substring(0, result.length() - 4) + "00000000";
        return result;
    }

    /**
     * 读取EF01的27字节
     *
     * @return String
     */
    public static String getEF01_27() {
        String str_EF01_5C = "";
        CpuCardCommand cc = ICCardUtility.selectByFileID("3F00");
        // Selects 3F00 on the ESAM, then reads through ICCardUtility.readBinary(1, 0, 27). The
        // reply is returned raw, with its status characters included.
        obuService.esamCommand(cc.getCommandString());
        cc = ICCardUtility.readBinary(1, 0, 27);
        str_EF01_5C = obuService.esamCommand(cc.getCommandString());
        return str_EF01_5C;
    }

    public static boolean isActivition(String str) {
        // Checks the two characters just before the last four, e.g. "...019000" gives true; the
        // input needs at least six characters.
        return str.substring(str.length() - 6, str.length() - 4).equals("01");
    }

    public static String getObuSn(String str) {
        // Takes the same 16-character slice as the serial in getObuYz, but without first dropping
        // the last four characters, so the input needs at least 36.
        return str.substring(20, 36);
    }

    public static boolean isConnection() {
        boolean blresult = false;
        ConnectStatus cs = obuService.getConnectStatus();
        // Both CONNECT_ALREADY and SERVICES_DISCOVERED count as connected; any other status gives
        // false.
        if (cs.equals(ConnectStatus.CONNECT_ALREADY) || cs.equals(ConnectStatus.SERVICES_DISCOVERED)) {
            blresult = true;
        }
        return blresult;
    }

}
