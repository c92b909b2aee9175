/*
 * Stand-in for the operator's backend (not the real servers): OBU self-activation.
 * The operator issued an OBU and a card for a plate ("obuIssues": the card number, the OBU id,
 * which activation the pair needs (activityType 0 the OBU only, 1 the card and the OBU, 2 the OBU
 * moved to another vehicle) and the holder's and vehicle's data written by it). A signed-in
 * account starts an activation for a plate (activityCheck makes its record in "obuActivations"),
 * submits its data when the type needs it (reviewed by the operator: reviewStatus 0 waits, 1 is
 * refused, 2 asks for photos), uploads the six installation photos (4: ready to activate) and
 * activates over Bluetooth: activityValidate checks the card and the OBU the app read against the
 * issue (the OBU's encrypted vehicle data is decrypted with the issuer's key), then each write's
 * MAC is computed by the key server (devices.IssuerKeys) from the command and the chip's challenge
 * the app sends, and each write is acknowledged. The last acknowledgement ends the activation:
 * 6 activated, or 5 failed with its reason.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import devices.IssuerKeys;

final class ActivationPaths implements Backend.Paths {

    private static final String[] MATERIAL_FIELDS = {"phoneNumber", "address", "username", "idcardnum", "vehiclevin",
            "vehiclemodel", "vehicleowner", "vehicletype", "vehicleenginenum", "vehicleregisterdate", "idCardAddress",
            "issue_date", "use_character", "loadNum", "idcardtype"};
    static final String[] PHOTO_FIELDS = {"idcardpic1", "idcardpic2", "drivinglicensepic", "drivinglicensepic2",
            "drivinglicensepic3", "drivinglicensepic4", "introductionletterpic", "businesslicencepic"};
    /** Fields of an issue copied into a new activation. */
    private static final String[] ISSUE_FIELDS = {"cardvehplate", "plateNumber", "plateColor", "activityType", "ecardNo",
            "obuId", "username", "phoneNumber", "idcardtype", "idcardnum", "certifiType", "usertype", "vehicletype",
            "vehicletypecode", "vehicleClass", "vehicleenginenum", "vehiclevin", "vehicleLength", "vehicleWidth",
            "vehicleHeight", "vehicleWheelCount", "vehicleAxleCount", "vehicleAxleDistance", "vehicleApprovedCount",
            "ecardStartTime", "ecardEndTime", "depositeMoney", "applytype"};

    @Override
    public void register(final Backend b) {
        final Store s = b.store;

        b.on("api", "v1/etc/active/getObuActivateApplyList", r -> {
            if (r.account == null) return notSignedIn();
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject a : s.findAll("obuActivations", "account_id", accountId(r))) {
                if (!"1".equals(r.p("type")) || a.getIntValue("reviewStatus") != 6) mine.add(a);
            }
            Collections.reverse(mine);
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject a : Backend.page(mine, r)) page.add(view(a));
            // an empty list is answered without a result, as the app tests for it
            return page.isEmpty() ? Backend.ok(null, mine.size()) : Backend.ok(page, mine.size());
        });

        b.on("api", "v1/etc/active/getObuActivateApplyDetail", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = own(s, r, r.has("applyId") ? r.p("applyId") : r.p("id"));
            if (a == null) return Backend.fail("400", "激活申请不存在");
            return Backend.ok(view(a));
        });

        b.on("api", "v1/etc/active/activityCheck", r -> {
            if (r.account == null) return notSignedIn();
            String plate = r.p("cardvehplate").toUpperCase();
            if (plate.length() < 8) return Backend.fail("400", "请输入完整的车牌信息");
            for (JSONObject a : s.findAll("obuActivations", "cardvehplate", plate)) {
                if (accountId(r).equals(a.getString("account_id"))) return Backend.ok(view(a));
                if (a.getIntValue("reviewStatus") != 5) return Backend.fail("400", "该车辆已由其他账号申请激活");
            }
            JSONObject issue = s.find("obuIssues", "cardvehplate", plate);
            if (issue == null) return Backend.fail("400", "未查询到车辆" + plate.substring(1) + "的ETC发行信息，请核对车牌");
            JSONObject a = new JSONObject(true);
            a.put("applyId", s.nextId());
            a.put("account_id", accountId(r));
            for (String k : ISSUE_FIELDS) if (issue.containsKey(k)) a.put(k, issue.get(k));
            a.put("reviewStatus", -1);
            a.put("applyTime", now());
            s.add("obuActivations", a);
            return Backend.ok(view(a));
        });

        b.on("api", "v1/etc/active/updateActivityInfo", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = own(s, r, r.has("applyId") ? r.p("applyId") : r.p("id"));
            if (a == null) return Backend.fail("400", "激活申请不存在");
            int state = a.getIntValue("reviewStatus");
            if (state != -1 && state != 0 && state != 1) return Backend.fail("400", "当前状态不能修改资料");
            boolean submit = "1".equals(r.p("submit"));
            JSONObject check = new JSONObject(true);
            check.put("id", a.getString("applyId"));
            check.put("errMsg", "");
            if (submit) {
                String missing = missing(s, r);
                if (missing != null) return Backend.fail("400", missing);
                if (!r.p("cardvehplate").equalsIgnoreCase(a.getString("cardvehplate"))) {
                    check.put("errMsg", "车牌与ETC发行信息不一致，请核对后重新提交");
                    return Backend.ok(check);
                }
                if (!r.p("phoneNumber").equals(r.account.getString("phoneNumber"))
                        && !b.takeSmsCode(r.p("phoneNumber"), r.p("smsCode"))) {
                    return Backend.fail("400", "短信验证码错误");
                }
            }
            // an empty field (the licence photo read no engine number) keeps the issued value
            for (String k : MATERIAL_FIELDS) if (r.has(k)) a.put(k, r.p(k));
            a.put("applytype", "1".equals(r.p("applytype")) ? 1 : 0);
            for (String k : PHOTO_FIELDS) photo(s, a, k, r.p(k));
            if (submit) {
                a.put("reviewStatus", 0);
                a.put("reviewRemark", "");
                a.put("submitTime", now());
            }
            return Backend.ok(check);
        });

        b.on("api", "v1/etc/active/updateActivityObuProve", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = own(s, r, r.p("applyId"));
            if (a == null) return Backend.fail("400", "激活申请不存在");
            int state = a.getIntValue("reviewStatus");
            boolean photosNow = state == 2 || state == -1 && a.getIntValue("activityType") == 0;
            if (!photosNow) return Backend.fail("400", "当前状态不能上传安装照片");
            for (int i = 1; i <= 6; i++) photo(s, a, "provePic" + i, r.p("provePic" + i));
            if ("1".equals(r.p("submit"))) {
                for (int i = 1; i <= 6; i++) {
                    JSONObject f = s.find("files", "path", a.getString("provePic" + i + "Path"));
                    if (f == null || !accountId(r).equals(f.getString("account_id"))) return Backend.fail("400", "请上传全部安装照片");
                }
                a.put("reviewStatus", 4);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("applyId", a.getString("applyId"));
            answer.put("cardvehplate", a.getString("cardvehplate"));
            return Backend.ok(answer);
        });

        // ---- activation over Bluetooth ----

        b.on("api", "v1/etc/active/activityValidate", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = own(s, r, r.p("applyId"));
            if (a == null) return Backend.fail("400", "激活申请不存在");
            JSONObject v = new JSONObject(true);
            v.put("applyId", a.getString("applyId"));
            String error = validate(a, r);
            if (error != null) {
                v.put("errMsg", error);
                return Backend.ok(v);
            }
            Date today = new Date();
            a.put("obuStartTime", day(today, 0));
            a.put("obuEndTime", day(today, 10));
            a.put("obuType", r.p("obuType"));
            a.put("validated", true);
            a.put("steps", new JSONObject(true));
            for (String k : new String[]{"activityType", "obuStartTime", "obuEndTime", "username", "idcardnum", "certifiType",
                    "ecardNo", "ecardStartTime", "ecardEndTime", "plateNumber", "plateColor", "usertype", "vehicletypecode",
                    "vehicleClass", "vehicletype", "vehicleenginenum", "vehicleLength", "vehicleWidth", "vehicleHeight",
                    "vehicleWheelCount", "vehicleAxleCount", "vehicleAxleDistance", "vehicleApprovedCount", "obuId"}) {
                if (a.containsKey(k)) v.put(k, a.get(k));
            }
            v.put("errMsg", "");
            return Backend.ok(v);
        });

        b.on("api", "v1/etc/active/getCpuUserMac", r -> mac(s, r, "cpuUser", 1, "04D69600", IssuerKeys.Key.CARD_MF_MAINTAIN));
        b.on("api", "v1/etc/active/getCpuCardMac", r -> mac(s, r, "cpuCard", 1, "04D69500", IssuerKeys.Key.CARD_ADF_MAINTAIN));
        b.on("api", "v1/etc/active/getObuVehicleMac", r -> mac(s, r, "obuVehicle", 2, "04D68100", IssuerKeys.Key.OBU_DF01_MAINTAIN));
        b.on("api", "v1/etc/active/getObuActivityMac", r -> mac(s, r, "obuActivity", 0, "04D68112", IssuerKeys.Key.OBU_MF_MAINTAIN));

        b.on("api", "v1/etc/active/activityCpuUserdAck", r -> ack(s, r, "cpuUser", false));
        b.on("api", "v1/etc/active/activityCpuCardAck", r -> ack(s, r, "cpuCard", false));
        b.on("api", "v1/etc/active/activityObuVehicleAck", r -> ack(s, r, "obuVehicle", false));
        b.on("api", "v1/etc/active/activityObuAck", r -> ack(s, r, "obuActivity", true));
    }

    // ---- rules ----

    /** Why the card and OBU the app read cannot activate this application, or null. */
    private static String validate(JSONObject a, Req r) {
        int state = a.getIntValue("reviewStatus");
        if (state == 6) return "ETC设备已激活，请勿重复激活";
        if (state != 4) return "当前申请不能激活，请先完成资料审核和安装照片上传";
        if (!r.p("ecardNo").equals(a.getString("ecardNo"))) return "ETC卡与办理信息不符，请插入办理时发放的ETC卡";
        if (!r.p("obuId").equalsIgnoreCase(a.getString("obuId"))) return "ETC设备与办理信息不符，请使用办理时发放的ETC设备";
        if (a.getIntValue("activityType") == 0) {
            String plate;
            try {
                byte[] vehicle = IssuerKeys.obuVehicleData(a.getString("obuId"), r.p("ciphertext"));
                plate = text(vehicle, 0, Math.min(12, vehicle.length));
            } catch (RuntimeException e) {
                return "ETC设备信息校验失败，请重试";
            }
            if (!plate.equals(a.getString("plateNumber"))) return "ETC设备车辆信息与办理信息不符，请联系客服";
        }
        return null;
    }

    /**
     * The MAC of one write, for the application being activated: the command must be the write the
     * step makes (its header) and the factor the chip's serial; the step must be one the
     * activation type takes (card writes for type 1, the OBU vehicle write for 1 and 2).
     */
    private static String mac(Store s, Req r, String step, int fromType, String header, IssuerKeys.Key key) {
        if (r.account == null) return notSignedIn();
        JSONObject a = own(s, r, r.p("applyId"));
        if (a == null) return Backend.fail("400", "激活申请不存在");
        if (!a.getBooleanValue("validated") || a.getIntValue("reviewStatus") != 4) return Backend.fail("400", "请先完成激活验证");
        int type = a.getIntValue("activityType");
        boolean takes = fromType == 0 || fromType == 1 && type == 1 || fromType == 2 && type >= 1;
        if (!takes) return Backend.fail("400", "当前激活类型不需要此写入");
        String cmd = r.p("cmd").toUpperCase();
        String random = r.p("random");
        if (!cmd.startsWith(header) || cmd.length() < 12 || !random.matches("[0-9A-Fa-f]{16}")) {
            return Backend.fail("400", "写入指令错误");
        }
        int lc = Integer.parseInt(cmd.substring(8, 10), 16);
        if (cmd.length() != 10 + (lc - 4) * 2) return Backend.fail("400", "写入指令长度错误");
        String serial;
        if (key == IssuerKeys.Key.CARD_MF_MAINTAIN || key == IssuerKeys.Key.CARD_ADF_MAINTAIN) {
            String ecardNo = a.getString("ecardNo");
            if (!r.p("ecardNo").equals(ecardNo) || !r.p("factor").equalsIgnoreCase(ecardNo.substring(4))) {
                return Backend.fail("400", "ETC卡与办理信息不符");
            }
            serial = ecardNo.substring(4);
        } else {
            if (!r.p("obuId").equalsIgnoreCase(a.getString("obuId")) || !r.p("factor").equalsIgnoreCase(a.getString("obuId"))) {
                return Backend.fail("400", "ETC设备与办理信息不符");
            }
            serial = a.getString("obuId");
        }
        if ("obuActivity".equals(step)) {
            String dates = a.getString("obuStartTime") + a.getString("obuEndTime") + "01";
            if (!cmd.substring(10).equals(dates)) return Backend.fail("400", "激活信息与验证结果不符");
        }
        JSONObject steps = a.getJSONObject("steps");
        steps.put(step, "mac");
        JSONObject w = new JSONObject(true);
        w.put("random", random);
        w.put("mac", IssuerKeys.writeMac(key, serial, random, cmd));
        return Backend.ok(w);
    }

    /** A write's result; a failed write ends the activation as failed, the last one as activated. */
    private static String ack(Store s, Req r, String step, boolean last) {
        if (r.account == null) return notSignedIn();
        JSONObject a = own(s, r, r.p("applyId"));
        if (a == null) return Backend.fail("400", "激活申请不存在");
        JSONObject steps = a.getJSONObject("steps");
        if (steps == null || !"mac".equals(steps.getString(step))) return Backend.fail("400", "没有待确认的写入");
        if ("1".equals(r.p("success"))) {
            steps.put(step, "written");
            if (last) {
                a.put("reviewStatus", 6);
                a.put("activityTime", now());
                a.put("errMsg", "");
                a.put("validated", false);
            }
        } else {
            steps.put(step, "failed");
            a.put("reviewStatus", 5);
            a.put("errMsg", r.has("errDesc") ? "ETC激活失败：" + r.p("errDesc") : "ETC激活失败");
            a.put("validated", false);
        }
        return Backend.ok("");
    }

    /** The first thing a final submission lacks, as the reviewer would refuse it; null when complete. */
    private static String missing(Store s, Req r) {
        if (r.p("username").length() < 2) return "请填写真实姓名";
        if (!r.p("phoneNumber").matches("1\\d{10}")) return "请填写正确的手机号";
        if (!r.has("idcardnum")) return "请填写证件号码";
        if (!r.has("vehicletype")) return "请填写车辆类型";
        for (String k : new String[]{"idcardpic1", "idcardpic2", "drivinglicensepic", "drivinglicensepic2", "drivinglicensepic3", "drivinglicensepic4"}) {
            JSONObject f = r.has(k) ? s.find("files", "path", r.p(k)) : null;
            if (f == null || !accountId(r).equals(f.getString("account_id"))) return "照片未上传：" + k;
        }
        return null;
    }

    /** Keeps an uploaded photo's path (field + "Path") and its address (field) on the record; an empty path keeps the stored photo. */
    static void photo(Store s, JSONObject a, String field, String path) {
        if (path == null || path.isEmpty()) return;
        JSONObject f = s.find("files", "path", path);
        a.put(field + "Path", path);
        a.put(field, f == null ? "" : f.getString("url"));
    }

    /** An activation as the app reads it (ObuOrCardActivation fields), without the store's own keys. */
    private static JSONObject view(JSONObject a) {
        JSONObject v = new JSONObject(true);
        v.putAll(a);
        v.remove("account_id");
        v.remove("validated");
        v.remove("steps");
        return v;
    }

    private static JSONObject own(Store s, Req r, String applyId) {
        JSONObject a = s.find("obuActivations", "applyId", applyId);
        return a != null && accountId(r).equals(a.getString("account_id")) ? a : null;
    }

    private static String accountId(Req r) {
        return r.account.getString("account_id");
    }

    private static String notSignedIn() {
        return Backend.fail("401", "请先登录");
    }

    private static String text(byte[] b, int from, int len) {
        int end = from + len;
        while (end > from && (b[end - 1] == 0 || b[end - 1] == (byte) 0xFF)) end--;
        return new String(b, from, end - from, Charset.forName("GBK"));
    }

    /** yyyyMMdd of a day, years later. */
    private static String day(Date d, int years) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.YEAR, years);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
