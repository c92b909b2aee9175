/*
 * Wraps one of four vendor Bluetooth OBU services behind VlifeObuInterface and turns ESAM and ETC
 * card exchanges into hex-string results and prepared write commands for activation. Each instance
 * call sends command strings through the chosen service's esamCommand or cardCommand, strips the
 * four-character status suffix and slices fixed hex offsets from the replies. The write builders
 * pair a command string with a fresh padded challenge in an ActivationWriteInfo and leave sending
 * it to the caller. Reads depend on the select commands sent just before them, because each
 * command acts on whatever file the previous select left current. Static helpers map status words
 * to messages and post text to a view.
 */
package com.dranevo.etc.utils;

import android.app.Activity;
import android.widget.TextView;

import com.dranevo.etc.bean.ActivationObuInfo;
import com.dranevo.etc.bean.ActivationWriteInfo;
import com.dranevo.etc.bean.ObuOrCardActivation;
import com.dranevo.etc.bluetooth.ATSSdkService;
import com.dranevo.etc.bluetooth.CGSdkService;
import com.dranevo.etc.bluetooth.JYSdkService;
import com.dranevo.etc.bluetooth.VlifeObuInterface;
import com.dranevo.etc.bluetooth.VlifeServiceState;
import com.dranevo.etc.bluetooth.WQSdkService;
import com.dranevo.etc.recharge.btutil.ICCardUtility;

import java.lang.reflect.Field;

public class ActivationUtil {

    /**
     * Service chosen by the constructor and used by all ESAM and card calls below; it stays null
     * when the factory code is not 0 to 3, so any later call then throws NullPointerException.
     */
    public VlifeObuInterface vlifeObuInterface;

    /**
     * Maps factory codes 0, 1, 2 and 3 each to one vendor class, handing it the application
     * context rather than the Activity itself.
     */
    public ActivationUtil(Activity activity, int fctry) {
        if (fctry == 0) {
            vlifeObuInterface = new JYSdkService(activity.getApplicationContext());
        } else if (fctry == 1) {
            vlifeObuInterface = new WQSdkService(activity.getApplicationContext());
        } else if (fctry == 2) {
            vlifeObuInterface = new ATSSdkService(activity.getApplicationContext());
        } else if (fctry == 3) {
            vlifeObuInterface = new CGSdkService(activity.getApplicationContext());
        }
    }

    /**
     * Process-wide cached service, separate from the per-object field above; only getInstance
     * reads or replaces it.
     */
    public static VlifeObuInterface instance;

    /**
     * Lazily builds the shared service with double-checked locking on the class. If one exists but
     * its getSdkBrand differs from fctry, the cache is cleared and the method calls itself once to
     * build the requested brand; e.g. a cached brand 0 with fctry 2 yields a new code-2 service. A
     * code outside 0 to 3 leaves the cache null and returns null.
     */
    public static VlifeObuInterface getInstance(Activity activity, int fctry) {
        if (instance == null) {
            synchronized (ActivationUtil.class) {
                if (instance == null) {
                    if (fctry == 0) {
                        instance = new JYSdkService(activity.getApplicationContext());
                    } else if (fctry == 1) {
                        instance = new WQSdkService(activity.getApplicationContext());
                    } else if (fctry == 2) {
                        instance = new ATSSdkService(activity.getApplicationContext());
                    } else if (fctry == 3) {
                        instance = new CGSdkService(activity.getApplicationContext());
                    }
                }
            }
        } else {
            if (fctry != instance.getSdkBrand()) {
                instance = null;
                instance = getInstance(activity, fctry);
            }
        }
        return instance;
    }
    /**
     * Selects 3F00 on the ESAM, then reads with readBinary(1, 0, 27) and returns the raw reply
     * including its trailing status word; the select reply is not checked.
     */
    public String getObuEF01_27() {
        String selectDF1 = vlifeObuInterface.esamCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
        String obuEF01_27 = vlifeObuInterface.esamCommand(ICCardUtility.readBinary(1, 0, 27).getCommandString());
        return obuEF01_27;
    }

    /**
     * Takes hex characters 20 to 35 of the raw read, sixteen characters or eight bytes; a reply
     * shorter than 36 characters throws StringIndexOutOfBoundsException.
     */
    public String getObuSn() {
        return getObuEF01_27().substring(20, 36);
    }

    /**
     * Reads the two hex characters just before the four-character status word; a reply ending in
     * ...019000 yields "01" and so true.
     */
    public boolean isActivition() {
        String efInfo = getObuEF01_27();
        String info = efInfo.substring(efInfo.length() - 6, efInfo.length() - 4);
        return info.equals("01");
    }

    /**
     * After dropping the status word it joins the sixteen characters at offset 20 with the first
     * eight characters written twice, giving 32 characters; e.g. a reply starting ABCDEF12
     * produces a result ending ABCDEF12ABCDEF12.
     */
    public String getObuYz() {
        String efInfo = getObuEF01_27();
        efInfo = efInfo.substring(0, efInfo.length() - 4);
        String snStr = efInfo.substring(20, 36);
        String datetime = efInfo.substring(0, 8) + efInfo.substring(0, 8);
        return snStr + datetime;
    }

    /**
     * Sends a get-challenge to the ESAM, drops the last four characters of the reply and appends
     * eight zeros, so 1A2B3C4D9000 becomes 1A2B3C4D00000000. The status is not checked: a reply
     * that is only a status word leaves just 00000000, and one shorter than four characters
     * throws.
     */
    public String getObuRandom() {
        String cpmwcomand = ICCardUtility.getChallenge(4).getCommandString();
        String cpmw = vlifeObuInterface.esamCommand(cpmwcomand);
        cpmw = cpmw.substring(0, cpmw.length() - 4) + "00000000";
        return cpmw;
    }

    /**
     * Selects 3F00 then DF01, fetches a padded challenge, and places it between a fixed prefix and
     * suffix in one more ESAM command, so the challenge is the last exchange before that command.
     * Only a 9000 suffix is stripped; any other status stays attached to the data, and a reply of
     * four characters or fewer is returned unchanged.
     */
    public String getObuCpmw() {
        String selectDF1 = vlifeObuInterface.esamCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
        String selectDF2 = vlifeObuInterface.esamCommand(ICCardUtility.selectByFileID("DF01").getCommandString());
        String random = getObuRandom();
        String cpmwcomand = "00b400000A" + random + "1000";
        String cpmwResult = vlifeObuInterface.esamCommand(cpmwcomand);
        cpmwResult = StringUtil.removeNull(cpmwResult);
        if (cpmwResult.length() > 4) {
            String cpmwstatus = cpmwResult.substring(cpmwResult.length() - 4, cpmwResult.length());
            if (cpmwstatus.equals("9000")) {
                cpmwResult = cpmwResult.substring(0, cpmwResult.length() - 4);
            }
        }
        return cpmwResult;
    }

    /**
     * Same padding as getObuRandom but sent to the ETC card through cardCommand; the write
     * builders pair its result with card update commands.
     */
    public String getEtcCardRandom() {
        String cpmwcomand = ICCardUtility.getChallenge(4).getCommandString();
        String cpmw = vlifeObuInterface.cardCommand(cpmwcomand);
        cpmw = cpmw.substring(0, cpmw.length() - 4) + "00000000";
        return cpmw;
    }

    /**
     * Selects 3F00 and 1001 on the card and reads with a fixed command string. Only a reply longer
     * than four characters ending in 9000 fills the state with code 9000 and the data minus its
     * status; otherwise the state is returned as the VlifeServiceState constructor left it.
     */
    public VlifeServiceState getEtcCard0015Info() {
        String efInfo = "";
        int code = 9999;
        VlifeServiceState vState = new VlifeServiceState();
        String selectDF1 = vlifeObuInterface.cardCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
        String selectDF2 = vlifeObuInterface.cardCommand(ICCardUtility.selectByFileID("1001").getCommandString());
        efInfo = vlifeObuInterface.cardCommand("00B095002B");

        if (StringUtil.removeNull(efInfo).length() > 4) {
            String cpmwstatus = efInfo.substring(efInfo.length() - 4, efInfo.length());
            if (cpmwstatus.equals("9000")) {
                efInfo = efInfo.substring(0, efInfo.length() - 4);
                code = 9000;
                vState.serviceCode = code;
                vState.serviceInfo = efInfo;
            }
        }
        return vState;
    }

    /**
     * Fills the info through several separate ESAM exchanges: getObuSn, isActivition and getObuYz
     * each redo the select and read, getObuCpmw runs its own challenge, and challenge comes from
     * one more getObuRandom call made afterwards, so it is not the value embedded in the cpmw
     * command.
     */
    public ActivationObuInfo getObuInfo() throws Exception {
        ActivationObuInfo activationObuInfo = new ActivationObuInfo();
        activationObuInfo.obuId = getObuSn();
        activationObuInfo.isActivation = isActivition();
        activationObuInfo.yz = getObuYz();
        activationObuInfo.cpmw = getObuCpmw();
        activationObuInfo.challenge = getObuRandom();
        return activationObuInfo;
    }

    /**
     * Builds the data as two 00 bytes, the encoded name padded to 40 characters, the encoded ID
     * number to 64 and the certificate type to 2, then prefixes a fixed header and a length of
     * data bytes plus four. If fillSeats yields exactly those widths the data is 110 characters or
     * 55 bytes, so the length is 59, written 3B.
     */
    public ActivationWriteInfo getWriteEtcCard0016Info(ObuOrCardActivation obuOrCardActivation) throws Exception {
        String username = ConvertUtil.encode(obuOrCardActivation.username);

        String idcardnum = ConvertUtil.encode(obuOrCardActivation.idcardnum);
        String certifiType = StringUtil.removeNull(obuOrCardActivation.certifiType);

        username = ConvertUtil.fillSeats(username, 40, 1);
        idcardnum = ConvertUtil.fillSeats(idcardnum, 64, 1);
        certifiType = ConvertUtil.fillSeats(certifiType, 2, 0);

        StringBuffer updateData = new StringBuffer();
        updateData.append("00").append("00").append(username).append(idcardnum).append(certifiType);

        String updateString = StringUtil.removeNull(updateData.toString());
        int fileLength = (updateString.length() / 2 + 4);

        // toHexString does not zero-pad, so a total below 16 gives one digit and one above 255
        // gives three.
        String length = Integer.toHexString(fileLength).toUpperCase();
        updateString = "04D69600" + length + updateString;
        // Selects 3F00 and 0016 on the card before fetching the challenge, so the challenge is the
        // last card command here; both select replies are ignored.
        String cpmwcomand = ICCardUtility.selectByFileID("3F00").getCommandString();
        String resultrs = vlifeObuInterface.cardCommand(cpmwcomand);
        String resultdf01 = vlifeObuInterface.cardCommand(ICCardUtility.selectByFileID("0016").getCommandString());

        String cpmw = getEtcCardRandom();
        ActivationWriteInfo activationWriteInfo = new ActivationWriteInfo(StringUtil.removeNull(updateString), StringUtil.removeNull(cpmw));

        return activationWriteInfo;
    }

    /**
     * Puts the first 40 characters of cardCpmw before the start time, end time, plate padded to
     * 24, user type to 2 and plate color to 4, then adds the header and byte length as the 0016
     * builder does. cardCpmw must hold at least 40 characters or substring throws. No select
     * commands are sent before the card challenge here.
     */
    public ActivationWriteInfo getWriteEtcCard0015Info(ObuOrCardActivation obuOrCardActivation, String cardCpmw) throws Exception {

        String plateNo = ConvertUtil.encode(obuOrCardActivation.plateNumber);
        // Integer.toHexString gives lowercase digits without padding, e.g. usertype 10 becomes "a"
        // before it is passed to fillSeats.
        String userType = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.usertype));
        String plateColor = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.plateColor));
        String vehicleTypeCode = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.vehicletypecode));

        StringBuffer updateData = new StringBuffer();
        updateData.append(StringUtil.removeNull(obuOrCardActivation.ecardStartTime)).append(StringUtil.removeNull(obuOrCardActivation.ecardEndTime)).append(ConvertUtil.fillSeats(plateNo, 24, 1)).append(ConvertUtil.fillSeats(userType, 2, 0)).append(ConvertUtil.fillSeats(plateColor, 4, 0));

        String updateString = cardCpmw.substring(0, 40) + StringUtil.removeNull(updateData.toString());
        int fileLength = (updateString.length() / 2 + 4);

        String length = Integer.toHexString(fileLength).toUpperCase();
        updateString = "04D69500" + length + updateString;
        String cpmw = getEtcCardRandom();
        ActivationWriteInfo activationWriteInfo = new ActivationWriteInfo(StringUtil.removeNull(updateString), StringUtil.removeNull(cpmw));
        return activationWriteInfo;
    }

    /**
     * Reads EF01 from the ESAM root for the OBU id, then selects DF01 and takes the challenge
     * there, so the returned random comes from the last ESAM exchange in this method.
     */
    public ActivationWriteInfo getWriteOBUVehicle(ObuOrCardActivation obuOrCardActivation) throws Exception {
        String obuId = "";
        String obufactor = "";
        String selectDF1 = vlifeObuInterface.esamCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
        String obuEF01_27 = vlifeObuInterface.esamCommand(ICCardUtility.readBinary(1, 0, 27).getCommandString());
        obuId = obuEF01_27.substring(20, 36);
        // Dropping the status word first does not change the slice when the reply has at least 40
        // characters, so obufactor then equals obuId.
        String obuEF01_27_1 = obuEF01_27.substring(0, obuEF01_27.length() - 4).substring(20, 36);
        obufactor = obuEF01_27_1;
        String selectDF2 = vlifeObuInterface.esamCommand(ICCardUtility.selectByFileID("DF01").getCommandString());
        String random = getObuRandom();

        StringBuffer updateData = new StringBuffer();

        String plateNo = ConvertUtil.encode(obuOrCardActivation.plateNumber);
        String plateColor = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.plateColor));
        String vehicleTypeCode = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.vehicletypecode));
        String userType = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.usertype));
        // Dimensions are divided by 100 with integer division before hex conversion; 4599 gives
        // 45, written 2d, and the remainder is lost.
        String vehicleLength = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.vehicleLength / 100));
        String vehicleWidth = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.vehicleWidth / 100));
        String vehicleHeight = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.vehicleHeight / 100));
        String vehicleWheelCount = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.vehicleWheelCount));
        String vehicleAxleCount = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.vehicleAxleCount));
        String vehicleAxleDistance = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.vehicleAxleDistance / 100));
        String vehicleApprovedCount = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.vehicleApprovedCount));
        String vehicleClass = StringUtil.removeNull(Integer.toHexString(obuOrCardActivation.vehicleClass));
        String vehicleType = ConvertUtil.encode(obuOrCardActivation.vehicletype);
        String vehicleEngineNum = ConvertUtil.encode(obuOrCardActivation.vehicleenginenum);

        // Field order and widths fix the byte layout: plate 24, color 4, type code 2, user type 2,
        // length 4, width 2, height 2, wheels 2, axles 2, axle distance 4, approved count 6, class
        // 2, vehicle type 30, engine number 32. Met exactly, that is 118 characters or 59 bytes,
        // so the length below becomes 63, written 3F.
        updateData.append(ConvertUtil.fillSeats(plateNo, 24, 1)).append(ConvertUtil.fillSeats(plateColor, 4, 0)).append(ConvertUtil.fillSeats(vehicleTypeCode, 2, 0)).append(ConvertUtil.fillSeats(userType, 2, 0)).append(ConvertUtil.fillSeats(vehicleLength, 4, 0)).append(ConvertUtil.fillSeats(vehicleWidth, 2, 0)).append(ConvertUtil.fillSeats(vehicleHeight, 2, 0)).append(ConvertUtil.fillSeats(vehicleWheelCount, 2, 0)).append(ConvertUtil.fillSeats(vehicleAxleCount, 2, 0)).append(ConvertUtil.fillSeats(vehicleAxleDistance, 4, 0)).append(ConvertUtil.fillSeats(vehicleApprovedCount, 6, 0)).append(ConvertUtil.fillSeats(vehicleClass, 2, 0)).append(ConvertUtil.fillSeats(vehicleType, 30, 1)).append(ConvertUtil.fillSeats(vehicleEngineNum, 32, 1));

        String updateObuString = updateData.toString();
        int fileLength = (updateObuString.length() / 2 + 4);
        String length = Integer.toHexString(fileLength).toUpperCase();
        updateObuString = "04D68100" + length + updateObuString;

        ActivationWriteInfo activationWriteInfo = new ActivationWriteInfo(StringUtil.removeNull(updateObuString), StringUtil.removeNull(random));
        activationWriteInfo.obuId = obuId;
        activationWriteInfo.obufactor = obufactor;

        return activationWriteInfo;
    }

    /**
     * Reads EF01 for the id like getWriteOBUVehicle, but fetches the challenge without selecting
     * DF01 and builds the update with updateBinaryWithEmpytMac from start time, end time and a
     * trailing 01, the same value isActivition compares against.
     */
    public ActivationWriteInfo getWriteObuActivation(ObuOrCardActivation obuOrCardActivation) throws Exception {
        String selectDF1 = vlifeObuInterface.esamCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
        String obuEF01_27 = vlifeObuInterface.esamCommand(ICCardUtility.readBinary(1, 0, 27).getCommandString());
        String obuId = obuEF01_27.substring(20, 36);
        String obufactor = obuEF01_27.substring(0, obuEF01_27.length() - 4).substring(20, 36);

        String cpmwcomand = ICCardUtility.getChallenge(4).getCommandString();
        String cpmw = vlifeObuInterface.esamCommand(cpmwcomand);
        cpmw = cpmw.substring(0, cpmw.length() - 4) + "00000000";

        String startTime = StringUtil.removeNull(obuOrCardActivation.obuStartTime);
        String endTime = StringUtil.removeNull(obuOrCardActivation.obuEndTime);
        StringBuffer updateTime = new StringBuffer();
        updateTime.append(startTime).append(endTime).append("01");

        String updateActivitonString = ICCardUtility.updateBinaryWithEmpytMac(1, 18, updateTime.toString()).getCommandString();

        ActivationWriteInfo activationWriteInfo = new ActivationWriteInfo(StringUtil.removeNull(updateActivitonString), StringUtil.removeNull(cpmw));
        activationWriteInfo.obuId = obuId;
        activationWriteInfo.obufactor = obufactor;
        return activationWriteInfo;
    }

    /**
     * Returns whatever the per-object service's disconnectDeviceVlife reports; the static instance
     * is not touched.
     */
    public boolean disconnect() {
        return vlifeObuInterface.disconnectDeviceVlife();
    }


    /**
     * @param sw 错误码
     * @return String
     * @Title: getErrorInfo
     * @Description: 根据错误码返回错误信息
     */
    public static String getErrorInfo(String sw) {
        // Matching is exact and case sensitive, so lowercase 6a82 or a full reply with data in
        // front falls to the default; a null sw throws NullPointerException because switching on a
        // String calls hashCode.
        switch (sw){
            case "9000":
                return "成功执行";
            case "6200":
                return "信息未提供";
            case "6281":
                return "回送数据可能出错";
            case "6282":
                return "文件长度小于 Le";
            case "6283":
                return "选中的文件无效";
            case "6284":
                return "FCI 格式与 P2 指定的不符";
            case "6300":
                return "鉴别失败";
            case "63C2":
                return "校验失败，允许重试2次";
            case "63C1":
                return "校验失败，允许重试1次";
            case "6400":
                return "状态标志位没有变";
            case "6581":
                return "内存失败";
            case "6700":
                return "长度错误";
            case "6882":
                return "不支持安全报文";
            case "6982":
                return "操作条件（AC）不满足，没有校验 PIN";
            case "6983":
                return "认证方法锁定，PIN 被锁定";
            case "6984":
                return "随机数无效，引用的数据无效";
            case "6985":
                return "使用条件不满足";
            case "6986":
                return "不满足命令执行条件（不允许的命令，INS 有错）";
            case "6987":
                return "MAC 丢失";
            case "6988":
                return "MAC 不正确";
            case "6A80":
                return "数据域参数不正确";
            case "6A81":
                return "功能不支持；创建不允许；目录无效；应用锁定";
            case "6A82":
                return "该文件未找到";
            case "6A83":
                return "该记录未找到";
            case "6A84":
                return "文件预留空间不足";
            case "6A86":
                return "P1 或 P2 不正确";
            case "6A88":
                return "引用数据未找到";
            case "6B00":
                return "参数错误";
            case "6E00":
                return "不支持的类：CLA 有错";
            case "6F00":
                return "数据无效";
            case "6D00":
                return "不支持的指令代码";
            case "9301":
                return "资金不足";
            case "9302":
                return "MAC 无效";
            case "9303":
                return "应用被永久锁定";
            case "9401":
                return "交易金额不足";
            case "9402":
                return "交易计数器达到最大值";
            case "9403":
                return "密钥索引不支持";
            case "9406":
                return "所需 MAC 不可用";
            case "6900":
                return "不能处理";
            case "6901":
                return "命令不接受（无效状态）";
            case "6600":
                return "接收通讯超时";
            case "6601":
                return "接收字符奇偶错";
            case "6602":
                return "校验和不对";
            case "6603":
                return "当前DF文件无FCI";
            case "6604":
                return "当前DF下无SF或KF";
            default:
                return "未知错误";
        }
    }

    /**
     * Posts the update to the view's message queue so setText runs on the UI thread even when
     * called from a background thread; a null view is ignored.
     */
    public static void showTips(final TextView textView, final String msg) {
        if (textView != null) {
            textView.post(new Runnable() {
                @Override
                public void run() {
                    textView.setText(msg);
                }
            });

        }
    }

    public void reflectByObj(Object obj) {
        try {
            Class<?> objclass = obj.getClass();
            Field[] fieldList = objclass.getDeclaredFields();
            for (int i = 0; i < fieldList.length; i++) {
                Field field = fieldList[i];
                field.setAccessible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
