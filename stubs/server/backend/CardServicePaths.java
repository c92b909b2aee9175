/*
 * Stand-in for the operator's backend (not the real servers): the ETC card services. Loss report
 * and replacement card ("cardReissues", one record per card; its fee is a mall order,
 * MallPaths.feeOrder of the spec cardServiceConfig names), card renewal (the renew-prefix
 * setting and the renewal MAC), the blacklist ("cardBlacklist" by plate) and the removal
 * complaint (a work sheet), holder information changes ("infoChanges"), small-amount payment
 * ("microPays" by card) and plate-occupation appeals ("plateAppeals"). The cards themselves are
 * the operator's "etcCars" (cardType 0 储值卡 = app type 22, 1 记账卡 = 23); SMS codes go to the
 * card's reserved phone.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import devices.IssuerKeys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers request handlers on the backend that read and change records kept in the shared store,
 * where most handlers first reject a request that has no signed-in account and then find the card
 * among that account's own cards. A card's reissue record moves from state 0 to 1 on the loss
 * report and then to 2 on the replacement request, and the fee order is created only once.
 * Confirming steps consume the SMS code that an earlier newSmsCode call stored for the phone. A
 * plate appeal must first be created by the validate call before updateAppealInfo can edit or
 * submit it.
 */
final class CardServicePaths implements Backend.Paths {

    /** Photo fields of an information change: the app sends the uploaded paths (see ActivationPaths.photo). */
    private static final String[] CHANGE_PHOTOS = {"idcardpic1", "idcardpic2", "drivinglicensepic1", "drivinglicensepic2",
            "introductionletterpic"};

    @Override
    public void register(final Backend b) {
        final Store s = b.store;

        // ---- cards of the signed-in account ------------------------------------------------
        b.on("api", "v1/etc/query/listMyBindCars", r -> {
            if (r.account == null) return notSignedIn();
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject c : cards(s, r.account)) {
                if (r.has("eacrdType") && !r.p("eacrdType").equals(String.valueOf(appType(c)))) continue;
                mine.add(withType(c));
            }
            return Backend.ok(Backend.page(mine, r), mine.size());
        });

        // ---- Loss report and replacement ---------------------------------------------------
        b.on("api", "v1/etc/card/getEtcCardReissueInfo", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = myCard(s, r.account, r.p("ecardNo"));
            if (card == null) return Backend.fail("500", "未查询到该卡片信息");
            return Backend.ok(reissue(s, r, card));
        });

        b.on("api", "v1/etc/card/sendSmsCodeByCardvehplate", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = myCard(s, r.account, r.p("ecardNo"));
            if (card == null) return Backend.fail("500", "未查询到该卡片信息");
            b.newSmsCode(card.getString("phoneNumber"));
            // This send is answered with an empty status, which the app reads as "sent".
            return Backend.fail("", "验证码已发送");
        });

        b.on("api", "v1/etc/card/reporCardApply", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = myCard(s, r.account, r.p("ecardNo"));
            if (card == null) return Backend.fail("500", "未查询到该卡片信息");
            JSONObject rec = reissue(s, r, card);
            if (rec.getIntValue("reviewState") != 0) return Backend.fail("500", "该卡片已挂失");
            if (!r.has("reissueReason")) return Backend.fail("400", "请填写挂失原因！");
            if (!r.p("certifiNo").matches("\\d{17}[\\dXx]")) return Backend.fail("400", "证件号码不正确");
            if (!b.takeSmsCode(card.getString("phoneNumber"), r.p("smsCode"))) return Backend.fail("500", "验证码错误");
            rec.put("reviewState", 1);
            rec.put("reissueTypeName", "挂失补卡");
            rec.put("reissueReason", r.p("reissueReason"));
            rec.put("ecertifiNo", r.p("certifiNo"));
            rec.put("certifiPath", r.p("certifiPath"));
            rec.put("lossTime", now());
            return Backend.ok(rec);
        });

        b.on("api", "v1/etc/card/reissueCardApply", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = myCard(s, r.account, r.p("ecardNo"));
            if (card == null) return Backend.fail("500", "未查询到该卡片信息");
            JSONObject rec = reissue(s, r, card);
            int state = rec.getIntValue("reviewState");
            if (state != 1 && state != 2 && state != 3) return Backend.fail("500", "该卡片当前不能申请补卡");
            String[][] needed = {{"recipients", "请填写收件人姓名！"}, {"mobile", "请填写联系电话！"},
                    {"area", "请选择所在地区！"}, {"mailingaddress", "请填写详细地址！"}};
            for (String[] f : needed) if (!r.has(f[0])) return Backend.fail("400", f[1]);
            if (!r.p("mobile").matches("1\\d{10}")) return Backend.fail("400", "请填写正确的联系电话！");
            if (!b.takeSmsCode(card.getString("phoneNumber"), r.p("smsCode"))) return Backend.fail("500", "验证码错误");
            for (String[] f : needed) rec.put(f[0], r.p(f[0]));
            rec.put("reviewState", 2);
            if (!rec.containsKey("orderId")) {
                JSONObject to = new JSONObject(true);
                to.put("name", r.p("recipients"));
                to.put("telNo", r.p("mobile"));
                to.put("area", r.p("area"));
                to.put("detailAddr", r.p("mailingaddress"));
                JSONObject fee = MallPaths.feeOrder(s, r, s.object("cardServiceConfig").getString("reissueFeeSpec"), to);
                rec.put("orderId", fee.getString("orderId"));
                rec.put("payPrice", MallPaths.order(s, fee, r).getIntValue("duePay"));
            }
            return Backend.ok(reissue(s, r, card));
        });

        // ---- Renewal -----------------------------------------------------------------------
        b.on("api", "v2/system/getConfigValue", r -> "ETC_CARDNO_RENEW_PREFIX".equals(r.p("code")), r -> {
            JSONObject conf = s.object("cardServiceConfig");
            return Backend.ok(conf.getString("renewPrefixes"));
        });

        b.on("api", "v1/etc/cardRenew/getMyVehicle", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = myCard(s, r.account, r.p("ecardNo"));
            if (card == null) return Backend.fail("500", "未查询到该卡片信息");
            return Backend.ok(withType(card));
        });

        b.on("api", "v1/etc/cardRenew/cpuCardRenewMac", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = myCard(s, r.account, r.p("ecardNo"));
            if (card == null) return Backend.fail("500", "未查询到该卡片信息");
            if (card.getBooleanValue("black")) return Backend.fail("500", "卡片状态异常，不能续期");
            // start and end are the dates the card holds now; a card may be renewed in its last
            // year, for ten more years from its present expiry.
            String start = r.p("start"), end = r.p("end");
            if (!start.matches("\\d{8}") || !end.matches("\\d{8}") || end.compareTo(start) <= 0) {
                return Backend.fail("400", "卡片有效期信息不正确");
            }
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            if (Integer.parseInt(today) < Integer.parseInt(end) - 10000) return Backend.fail("500", "当前不在申请时间范围内");
            if (!r.p("random").matches("[0-9A-Fa-f]{16}")) return Backend.fail("400", "随机数不正确");
            if (!card.getString("ecarno").substring(4).equals(r.p("factor"))) return Backend.fail("400", "分散因子不正确");
            String newEnd = String.valueOf(Integer.parseInt(end) + 100000);
            JSONObject out = new JSONObject(true);
            out.put("random", r.p("random"));
            out.put("start", start);
            out.put("end", newEnd);
            // The MAC of the 0015 write the app makes (04D69514 0C start end), under the card's
            // application maintenance key diversified by its serial (the card number after 4 digits).
            out.put("mac", IssuerKeys.writeMac(IssuerKeys.Key.CARD_ADF_MAINTAIN, r.p("factor"), r.p("random"),
                    "04D695140C" + start + newEnd));
            card.put("renewStart", start);
            card.put("renewEnd", newEnd);
            return Backend.ok(out);
        });

        // ---- ETC check: the OBU's vehicle file, decrypted with the OBU's key ---------------
        b.on("api", "v1/etc/active/cipherPlate", r -> {
            byte[] vehicle;
            try {
                // the factor is the OBU's serial (16 hex digits), then the issuer's region code
                // twice; the stand-in keys are diversified by the serial alone
                String factor = r.p("factor");
                vehicle = IssuerKeys.obuVehicleData(factor.length() > 16 ? factor.substring(0, 16) : factor, r.p("ciphertext"));
            } catch (RuntimeException e) {
                return Backend.fail("500", "OBU车辆信息解密失败");
            }
            // Plate (12 bytes GBK), plate colour (2 bytes), vehicle class (1 byte).
            String plate = vehicle.length >= 12 ? text(vehicle, 12) : "";
            int colour = vehicle.length >= 14 ? ((vehicle[12] & 0xFF) << 8 | (vehicle[13] & 0xFF)) : -1;
            String[] words = {"蓝", "黄", "黑", "白", "绿"};
            JSONObject out = new JSONObject(true);
            out.put("vehPlate", colour >= 0 && colour < words.length ? words[colour] + plate : plate);
            boolean complete = !plate.isEmpty() && colour >= 0 && colour < words.length && vehicle.length >= 15 && vehicle[14] != 0;
            out.put("isComplete", complete ? "1" : "0");
            return Backend.ok(out);
        });

        // ---- Blacklist ---------------------------------------------------------------------
        b.on("api", "v1/etc/query/blackInfo", r -> {
            JSONObject black = s.find("cardBlacklist", "cardvehplate", r.p("plateCode"));
            if (black == null) return Backend.ok(null);
            JSONObject card = s.find("etcCars", "cardvehplate", r.p("plateCode"));
            JSONObject out = new JSONObject(true);
            if (card != null) out.putAll(card);
            out.putAll(black);
            return Backend.ok(out);
        });

        b.on("api", "v1/etc/workSheet/addEtcBlackInfoWrokSheet", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            if (!r.has("user_name")) return Backend.fail("400", "请填写您的姓名");
            if (!r.p("user_sex").matches("[01]")) return Backend.fail("400", "请选择性别");
            if (!r.p("user_mobile").matches("1\\d{10}")) return Backend.fail("400", "请填写正确的手机号");
            if (!r.has("plate_code")) return Backend.fail("400", "请先绑定ETC车辆");
            if (s.find("cardBlacklist", "cardvehplate", r.p("plate_code")) != null) {
                return Backend.fail("500", "该卡片目前是黑名单状态，不支持提交黑名单解除投诉");
            }
            JSONObject sheet = new JSONObject(true);
            String id = s.nextId();
            sheet.put("trouble_id", id);
            sheet.put("sheet_id", "WS" + id);
            sheet.put("account_id", r.account.getString("account_id"));
            sheet.put("type", 1);
            sheet.put("type_name", "黑名单解除");
            sheet.put("status", 0);
            for (String k : new String[]{"user_name", "user_mobile", "plate_code", "eacrd_owner", "eacrd_no", "eacrd_type", "trouble_description"}) {
                sheet.put(k, r.p(k));
            }
            sheet.put("user_sex", Integer.parseInt(r.p("user_sex")));
            sheet.put("create_time", now());
            sheet.put("update_time", now());
            s.add("workSheets", sheet);
            return Backend.ok(sheet);
        });

        // ---- Information change ------------------------------------------------------------
        b.on("api", "v1/etc/query/getAccountInfoByPlateNumber", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject out = new JSONObject(true);
            out.put("cardVehplate", r.p("cardvehplate"));
            JSONObject card = s.find("etcCars", "cardvehplate", r.p("cardvehplate"));
            boolean mine = card != null && r.account.getString("account_id").equals(card.getString("account_id"));
            out.put("isEtc", mine ? 1 : 0);
            if (mine) {
                out.put("etcCardType", appType(card));
                out.put("etcCardNo", card.getString("ecarno"));
                out.put("etcMobile", card.getString("phoneNumber"));
                out.put("etcAccountName", card.getString("etcAccountName"));
            }
            return Backend.ok(out);
        });

        // The information-change form sends the phone of this SMS as "mobile" (the apply dialog as
        // "phoneNumber", which ApplyPaths serves).
        b.on("api", "v1/etc/card/sendEtcSmsCode", r -> r.has("mobile") && !r.has("phoneNumber"), r -> {
            if (r.account == null) return notSignedIn();
            if (!r.p("mobile").matches("1\\d{10}")) return Backend.fail("400", "手机号码格式不正确");
            b.newSmsCode(r.p("mobile"));
            return Backend.ok(null);
        });

        b.on("api", "v1/etc/invoice/getInvoiceModifyUnFinshApply", r -> {
            if (r.account == null) return notSignedIn();
            for (JSONObject a : changes(s, r.account)) {
                if (a.getString("cardvehplate").equals(r.p("cardvehplate")) && a.getIntValue("reviewStatus") <= 1) return Backend.ok(a);
            }
            return Backend.ok(null);
        });

        b.on("api", "v1/etc/invoice/getInvoiceInfo", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = s.find("etcCars", "cardvehplate", r.p("cardvehplate"));
            if (card == null || !r.account.getString("account_id").equals(card.getString("account_id"))) return Backend.ok(null);
            JSONObject out = new JSONObject(true);
            out.put("cardvehplate", card.getString("cardvehplate"));
            out.put("userName", card.getString("etcAccountName"));
            out.put("mobile", card.getString("phoneNumber"));
            out.put("userType", 1);
            return Backend.ok(out);
        });

        b.on("api", "v1/etc/invoice/upsertInvoiceModifyInfo", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = s.find("etcCars", "cardvehplate", r.p("cardvehplate"));
            if (card == null || !r.account.getString("account_id").equals(card.getString("account_id"))) {
                return Backend.fail("500", "未查询到该车辆的ETC信息");
            }
            if (appType(card) != 22) return Backend.fail("500", "目前信息变更仅支持个人储值卡用户");
            if (!r.p("cardno").equals(card.getString("ecarno"))) return Backend.fail("500", "ETC卡号与车辆不符");
            if (!r.has("userName")) return Backend.fail("400", "请输入姓名");
            if (!r.p("idcardnum").matches("\\d{17}[\\dXx]")) return Backend.fail("400", "请输入正确的证件号");
            if (!r.p("mobile").matches("1\\d{10}")) return Backend.fail("400", "请输入正确的手机号");
            if (!r.p("userType").matches("[12]")) return Backend.fail("400", "请选择用户类型");
            if (!b.takeSmsCode(r.p("mobile"), r.p("smsCode"))) return Backend.fail("500", "验证码错误");
            JSONObject a = r.has("applyId") ? s.find("infoChanges", "applyId", r.p("applyId")) : null;
            if (a != null && !r.account.getString("account_id").equals(a.getString("account_id"))) a = null;
            if (a == null) {
                for (JSONObject o : changes(s, r.account)) {
                    if (o.getString("cardvehplate").equals(r.p("cardvehplate")) && o.getIntValue("reviewStatus") == 0) {
                        return Backend.fail("500", "该车辆已有待审核的变更申请");
                    }
                }
                a = new JSONObject(true);
                a.put("applyId", "IC" + s.nextId());
                a.put("account_id", r.account.getString("account_id"));
                s.add("infoChanges", a);
            } else if (a.getIntValue("reviewStatus") >= 2) {
                return Backend.fail("500", "该申请已审核通过，不能修改");
            }
            for (String k : new String[]{"cardvehplate", "userName", "idcardnum", "idcardname", "mobile",
                    "address", "plateNumber", "vehicleowner", "cardno"}) {
                a.put(k, r.p(k));
            }
            for (String k : CHANGE_PHOTOS) ActivationPaths.photo(s, a, k, r.p(k));
            a.put("userType", Integer.parseInt(r.p("userType")));
            a.put("submit", r.p("submit"));
            a.put("reviewStatus", 0);
            a.put("applyTime", now());
            return Backend.ok(a);
        });

        b.on("api", "v1/etc/invoice/getInvoiceModifyList", r -> {
            if (r.account == null) return notSignedIn();
            List<JSONObject> mine = changes(s, r.account);
            return Backend.ok(Backend.page(mine, r), mine.size());
        });

        b.on("api", "v1/etc/invoice/getInvoiceModifyApplyInfo", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = s.find("infoChanges", "applyId", r.p("applyId"));
            if (a == null || !r.account.getString("account_id").equals(a.getString("account_id"))) return Backend.fail("500", "申请不存在");
            return Backend.ok(a);
        });

        // ---- Small-amount payment ----------------------------------------------------------
        b.on("api", "v1/etc/query/getEtcAccountInfo", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = myCard(s, r.account, r.p("ecarno"));
            if (card == null) return Backend.fail("500", "未查询到该卡片信息");
            JSONObject out = withType(card);
            out.put("ecardVehplate", card.getString("cardvehplate"));
            JSONObject pay = s.find("microPays", "ecarno", card.getString("ecarno"));
            out.put("cardIsMicroPay", pay != null && pay.getBooleanValue("open") ? 1 : 0);
            out.put("ecardMicroPayProtocolUrl", StartPaths.absolute(r, s.object("cardServiceConfig").getString("microPayProtocolUrl")));
            out.put("microPayDisableMsg", "小额支付仅支持储值卡用户开通");
            return Backend.ok(out);
        });

        b.on("api", "v1/etc/query/saveMicroPayPassword", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = myCard(s, r.account, r.p("ecarno"));
            if (card == null) return Backend.fail("500", "未查询到该卡片信息");
            if (appType(card) != 22) return Backend.fail("500", "小额支付仅支持储值卡用户开通");
            if (!r.p("password").matches("\\d{6}")) return Backend.fail("400", "请输入6位的数字密码！");
            JSONObject pay = s.find("microPays", "ecarno", card.getString("ecarno"));
            boolean first = "1".equals(r.p("isFirstOpen"));
            if (!first && (pay == null || !pay.getBooleanValue("open"))) return Backend.fail("500", "未开通小额支付");
            if (!b.takeSmsCode(card.getString("phoneNumber"), r.p("smscode"))) return Backend.fail("500", "验证码错误");
            if (pay == null) {
                pay = new JSONObject(true);
                pay.put("ecarno", card.getString("ecarno"));
                s.add("microPays", pay);
            }
            pay.put("open", true);
            pay.put("password", r.p("password"));
            pay.put("updateTime", now());
            return Backend.ok(null);
        });

        b.on("api", "v1/etc/query/closeMicroPay", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = myCard(s, r.account, r.p("ecardNo"));
            if (card == null) return Backend.fail("500", "未查询到该卡片信息");
            JSONObject pay = s.find("microPays", "ecarno", card.getString("ecarno"));
            if (pay == null || !pay.getBooleanValue("open")) return Backend.fail("500", "未开通小额支付");
            if (!b.takeSmsCode(card.getString("phoneNumber"), r.p("smscode"))) return Backend.fail("500", "验证码错误");
            pay.put("open", false);
            pay.put("updateTime", now());
            return Backend.ok(null);
        });

        // ---- Plate appeal ------------------------------------------------------------------
        b.on("api", "v1/etc/occupyAppeal/occupyAppealValidate", r -> {
            if (r.account == null) return notSignedIn();
            String plate = r.p("cardvehplate");
            if (plate.length() < 8) return Backend.fail("400", "请输入完整的车牌信息");
            JSONObject card = s.find("etcCars", "cardvehplate", plate);
            JSONObject out = new JSONObject(true);
            if (card == null) {
                out.put("isEtc", 0);
                out.put("tips", "该车牌尚未办理ETC，无需申诉，是否立即办理？");
                return Backend.ok(out);
            }
            if (r.account.getString("account_id").equals(card.getString("account_id"))) {
                return Backend.fail("500", "该车牌已在您的账户下，无需申诉");
            }
            JSONObject a = null;
            for (JSONObject o : appeals(s, r.account)) if (o.getString("cardvehplate").equals(plate) && o.getIntValue("reviewstate") < 2) a = o;
            if (a == null) {
                a = new JSONObject(true);
                a.put("id", "AP" + s.nextId());
                a.put("account_id", r.account.getString("account_id"));
                a.put("cardvehplate", plate);
                a.put("applytime", now());
                a.put("reviewstate", -1);
                a.put("reviewremark", "");
                s.add("plateAppeals", a);
            }
            out.put("isEtc", 2);
            out.put("id", a.getString("id"));
            out.put("tips", "");
            return Backend.ok(out);
        });

        b.on("api", "v1/etc/occupyAppeal/queryMyAppealList", r -> {
            if (r.account == null) return notSignedIn();
            List<JSONObject> mine = appeals(s, r.account);
            return Backend.ok(Backend.page(mine, r), mine.size());
        });

        b.on("api", "v1/etc/occupyAppeal/getMyAppealDetail", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = appeal(s, r);
            return a == null ? Backend.fail("500", "申诉不存在") : Backend.ok(a);
        });

        b.on("api", "v1/etc/occupyAppeal/updateAppealInfo", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = appeal(s, r);
            if (a == null) return Backend.fail("500", "申诉不存在");
            if (a.getIntValue("reviewstate") == 2) return Backend.fail("500", "申诉已审核通过");
            for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
                if (e.getKey().equals("id") || e.getKey().equals("applyId") || e.getKey().equals("tokenServer")) continue;
                if (java.util.Arrays.asList(ActivationPaths.PHOTO_FIELDS).contains(e.getKey())) ActivationPaths.photo(s, a, e.getKey(), e.getValue());
                else a.put(e.getKey(), e.getValue());
            }
            if ("1".equals(r.p("submit"))) {
                a.put("reviewstate", 0);
                a.put("reviewremark", "");
                a.put("applytime", now());
            }
            return Backend.ok(a);
        });
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static List<JSONObject> cards(Store s, JSONObject account) {
        return s.findAll("etcCars", "account_id", account.getString("account_id"));
    }

    private static JSONObject myCard(Store s, JSONObject account, String cardNo) {
        for (JSONObject c : cards(s, account)) if (c.getString("ecarno").equals(cardNo)) return c;
        return null;
    }

    /** The app's card type: 22 储值卡, 23 记账卡. */
    private static int appType(JSONObject card) {
        return card.getIntValue("cardType") == 0 ? 22 : 23;
    }

    private static JSONObject withType(JSONObject card) {
        JSONObject out = new JSONObject(true);
        out.putAll(card);
        out.put("ecardType", appType(card));
        return out;
    }

    /** The card's reissue record, made in state 0 (normal) on first sight; its fee is paid (payStatus 1) once its mall order is. */
    private static JSONObject reissue(Store s, Req r, JSONObject card) {
        JSONObject rec = s.find("cardReissues", "ecardNo", card.getString("ecarno"));
        if (rec != null) {
            JSONObject fee = s.find("mallOrders", "orderId", rec.getString("orderId"));
            if (fee != null) rec.put("payStatus", fee.getIntValue("payResult") == 2 ? 1 : 0);
            return rec;
        }
        rec = new JSONObject(true);
        rec.put("ecardNo", card.getString("ecarno"));
        rec.put("account_id", card.getString("account_id"));
        rec.put("cardvehplate", card.getString("cardvehplate"));
        rec.put("ecardTypeName", appType(card) == 22 ? "储值卡" : "记账卡");
        rec.put("ownerTypeName", "个人");
        rec.put("eaccountName", card.getString("etcAccountName"));
        rec.put("ecertifiTypeName", "身份证");
        rec.put("ecertifiNo", "");
        rec.put("ephonenumber", card.getString("phoneNumber"));
        rec.put("reviewState", 0);
        rec.put("protocolUrl", StartPaths.absolute(r, s.object("cardServiceConfig").getString("reissueProtocolUrl")));
        s.add("cardReissues", rec);
        return rec;
    }

    private static List<JSONObject> changes(Store s, JSONObject account) {
        List<JSONObject> mine = new ArrayList<>(s.findAll("infoChanges", "account_id", account.getString("account_id")));
        mine.sort((x, y) -> y.getString("applyTime").compareTo(x.getString("applyTime")));
        return mine;
    }

    private static List<JSONObject> appeals(Store s, JSONObject account) {
        List<JSONObject> mine = new ArrayList<>(s.findAll("plateAppeals", "account_id", account.getString("account_id")));
        mine.sort((x, y) -> y.getString("applytime").compareTo(x.getString("applytime")));
        return mine;
    }

    private static JSONObject appeal(Store s, Req r) {
        String id = r.has("applyId") ? r.p("applyId") : r.p("id");
        JSONObject a = s.find("plateAppeals", "id", id);
        return a != null && r.account.getString("account_id").equals(a.getString("account_id")) ? a : null;
    }

    private static String text(byte[] b, int len) {
        int end = len;
        while (end > 0 && (b[end - 1] == 0 || b[end - 1] == (byte) 0xFF)) end--;
        return new String(b, 0, end, java.nio.charset.Charset.forName("GBK"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String notSignedIn() {
        return Backend.fail("401", "请先登录");
    }
}
