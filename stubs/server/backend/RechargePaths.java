/*
 * Stand-in for the operator's backend (not the real servers): the card top-up (圈存) paths.
 * - the reader the account used last (getCommonEqpType / setCommonEqpType), the card balance each
 *   read reports, the NFC success rate of a phone model and a card's top-up limit;
 * - the pay order on base "yl" (one per request, kept in rechargeOrders, unpaid: only the payment
 *   provider's notice makes one paid, which here is a test's own change of the order's "paid");
 * - the deposit calls on base "cz", told apart by "type": the amount paid and not yet written
 *   (deposit_ah_etc_unconsume), MAC2 for the card's MAC1 (deposit_ah_etc, kept in rechargeWrites)
 *   and the write's acknowledgement (deposit_ah_etc_ack_v2).
 * MAC1 is checked and MAC2 made by the issuer's load-key rules (devices.IssuerKeys) from what the
 * app sends: the card's serial (card number after its first 4 digits), the card's INITIALIZE FOR
 * LOAD reply (balance, online sequence, key version, algorithm, random, MAC1), the amount and the
 * terminal the app uses (1234567890FF).
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import devices.IssuerKeys;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

final class RechargePaths implements Backend.Paths {

    /** The terminal number the app sends in every INITIALIZE FOR LOAD. */
    static final String TERMINAL = "1234567890FF";

    @Override
    public void register(Backend b) {
        Store s = b.store;

        // ---- The reader suggested: the one this account used last, else the usual one ----
        b.on("api", "v1/etc/card/getCommonEqpType", r -> {
            JSONObject set = s.object("rechargeSetting");
            String type = r.account == null ? null : s.object("rechargeEqpTypes").getString(r.account.getString("account_id"));
            return Backend.ok(type == null || type.isEmpty() ? set.getString("commonEqpType") : type);
        });

        b.on("api", "v1/etc/card/setCommonEqpType", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            s.object("rechargeEqpTypes").put(r.account.getString("account_id"), r.p("eqpType"));
            return Backend.ok(null);
        });

        // ---- The balance each read reports ----
        b.on("api", "v1/etc/recharge/postCardBalance", r -> {
            if (!r.has("cardno")) return Backend.fail("400", "缺少卡号");
            JSONObject rec = new JSONObject(true);
            rec.put("cardno", r.p("cardno"));
            rec.put("cardBalance", r.p("cardBalance"));
            rec.put("plateCode", r.p("plateCode"));
            rec.put("account_id", r.account == null ? "" : r.account.getString("account_id"));
            rec.put("time", now("yyyy-MM-dd HH:mm:ss"));
            s.add("cardBalances", rec);
            return Backend.ok(null);
        });

        b.on("api", "v1/etc/query/getNfcSuccessRate", r -> {
            JSONObject rates = s.object("rechargeSetting").getJSONObject("nfcSuccessRates");
            String rate = rates == null ? null : rates.getString(r.p("model"));
            return Backend.ok(rate != null ? rate : s.object("rechargeSetting").getString("nfcUnknownModel"));
        });

        b.on("api", "v1/etc/query/getEtcCardLimit", r -> {
            if (!r.has("cardno")) return Backend.fail("400", "缺少卡号");
            JSONObject set = s.object("rechargeSetting");
            JSONObject limits = set.getJSONObject("cardLimits");
            Object limit = limits == null ? null : limits.get(r.p("cardno"));
            JSONObject out = new JSONObject(true);
            out.put("limit", limit != null ? limit : set.get("defaultLimit"));
            return Backend.ok(out);
        });

        // ---- The pay order ----
        b.on("yl", "", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            String type = r.p("type");
            if (!"UnionPay".equals(type) && !"ALIPAY_ETC".equals(type) && !"WECHAT_PAY_ETC".equals(type)) {
                return Backend.fail("400", "不支持的支付方式");
            }
            if (!r.p("ECardNo").matches("\\d{20}")) return Backend.fail("400", "卡号不正确");
            BigDecimal price = money(r.p("policyPrice"));
            if (price == null || price.signum() <= 0) return Backend.fail("400", "充值金额不正确");
            String tradeNo = "R" + now("yyyyMMddHHmmss") + s.nextId();
            JSONObject order = new JSONObject(true);
            order.put("tradeNo", tradeNo);
            order.put("ECardNo", r.p("ECardNo"));
            order.put("account_id", r.account.getString("account_id"));
            order.put("payType", type);
            order.put("policyPrice", r.p("policyPrice"));
            order.put("rechargeType", r.p("rechargeType"));
            order.put("model", r.p("model"));
            order.put("orderTime", now("yyyy-MM-dd HH:mm:ss"));
            order.put("paid", false);
            order.put("writing", false);
            order.put("written", false);
            s.add("rechargeOrders", order);
            JSONObject tn = new JSONObject(true);
            String cents = price.movePointRight(2).toBigInteger().toString();
            if ("UnionPay".equals(type)) {
                tn.put("tn", "TN" + tradeNo);
            } else if ("ALIPAY_ETC".equals(type)) {
                tn.put("aliUrl", "out_trade_no=" + tradeNo + "&total_amount=" + price.toPlainString() + "&subject=ETC充值");
            } else {
                String appId = s.object("rechargeSetting").getString("wxAppId");
                tn.put("appid", appId);
                tn.put("partnerid", s.object("rechargeSetting").getString("wxPartnerId"));
                tn.put("prepayid", "wx" + tradeNo);
                tn.put("noncestr", Integer.toHexString(tradeNo.hashCode()));
                tn.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                tn.put("packageClone", "Sign=WXPay");
                // The sign here is only the hex of a Java String hashCode over the app id, trade
                // number and amount in cents. WeChat Pay's app payment sign is instead an MD5 or
                // HMAC-SHA256 digest, in upper-case hex, of the sorted payment parameters and the
                // merchant's key.
                tn.put("sign", Integer.toHexString((appId + tradeNo + cents).hashCode()).toUpperCase());
                tn.put("extData", tradeNo);
            }
            return Backend.ok(tn);
        });

        // ---- The deposit calls ----
        b.on("cz", "", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            switch (r.p("type")) {
                case "deposit_ah_etc_unconsume":
                    return unconsume(s, r);
                case "deposit_ah_etc":
                    return mac2(s, r);
                case "deposit_ah_etc_ack_v2":
                    return ack(s, r);
                default:
                    return Backend.fail("400", "不支持的业务类型");
            }
        });
    }

    /** The amount paid for this card and not yet written: type 1 when a write was begun and not acknowledged. */
    private static String unconsume(Store s, Req r) {
        if (!r.has("ECardNo")) return Backend.fail("400", "缺少卡号");
        JSONObject out = new JSONObject(true);
        JSONObject order = pending(s, r, null);
        if (order != null && order.getBooleanValue("writing")) {
            out.put("type", 1);
            out.put("time", order.getString("writeTime"));
            out.put("inmoney", order.getString("policyPrice"));
            out.put("tradeNo", order.getString("tradeNo"));
        } else {
            out.put("type", 0);
            out.put("money", order == null ? "0" : order.getString("policyPrice"));
            out.put("tradeNo", order == null ? "" : order.getString("tradeNo"));
        }
        return Backend.ok(out);
    }

    /** MAC2 for the card's MAC1, when the card has a paid order of that amount not yet written. */
    private static String mac2(Store s, Req r) {
        BigDecimal amount = money(r.p("IncMoney"));
        if (amount == null || amount.signum() <= 0) return Backend.fail("400", "圈存金额不正确");
        JSONObject order = pending(s, r, amount);
        if (order == null) return Backend.fail("500", "没有待圈存的订单");
        String tac = r.p("TacStr");
        String cardNo = r.p("ECardNo");
        if (!tac.matches("[0-9A-F]{32}")) return Backend.fail("400", "MAC1格式不正确");
        String serial = cardNo.substring(4);
        String balance = tac.substring(0, 8);
        String seq = tac.substring(8, 12);
        String random = tac.substring(16, 24);
        String mac1 = tac.substring(24, 32);
        String cents = String.format("%08X", amount.movePointRight(2).intValueExact());
        if (!mac1.equals(IssuerKeys.loadMac1(serial, random, seq, balance, cents, TERMINAL))) {
            return Backend.fail("500", "MAC1校验失败");
        }
        Date now = new Date();
        String applyTime = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
        String mac2 = IssuerKeys.loadMac2(serial, random, seq, cents, TERMINAL, applyTime);
        order.put("writing", true);
        order.put("writeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        JSONObject write = new JSONObject(true);
        write.put("tradeNo", order.getString("tradeNo"));
        write.put("ECardNo", cardNo);
        write.put("ECardId", r.p("ECardId"));
        write.put("TacStr", tac);
        write.put("IncMoney", r.p("IncMoney"));
        write.put("rechargeType", r.p("rechargeType"));
        write.put("balanceBefore", Integer.parseInt(balance, 16));
        write.put("applyTime", applyTime);
        write.put("MAC", mac2);
        s.add("rechargeWrites", write);
        JSONObject out = new JSONObject(true);
        out.put("MAC", mac2);
        out.put("tradeNo", order.getString("tradeNo"));
        out.put("applyTime", applyTime);
        return Backend.ok(out);
    }

    /** The write's result: OprStatus 1 closes the order; otherwise it waits to be written again. */
    private static String ack(Store s, Req r) {
        JSONObject order = s.find("rechargeOrders", "tradeNo", r.p("TradeNo"));
        if (order == null || !order.getString("ECardNo").equals(r.p("ECardNo"))) return Backend.fail("500", "交易不存在");
        JSONObject ack = new JSONObject(true);
        for (String k : new String[]{"TradeNo", "ECardNo", "beforeCardBalance", "lastCardBalance", "OprStatus", "ackType"}) {
            ack.put(k, r.p(k));
        }
        s.add("rechargeAcks", ack);
        order.put("writing", false);
        if ("1".equals(r.p("OprStatus"))) {
            order.put("written", true);
            order.put("lastCardBalance", r.p("lastCardBalance"));
        }
        return Backend.ok(null);
    }

    /** The oldest paid, unwritten order of this account for this card (of this amount, when given). */
    private static JSONObject pending(Store s, Req r, BigDecimal amount) {
        for (JSONObject o : s.findAll("rechargeOrders", "ECardNo", r.p("ECardNo"))) {
            if (!o.getBooleanValue("paid") || o.getBooleanValue("written")) continue;
            if (!o.getString("account_id").equals(r.account.getString("account_id"))) continue;
            if (amount != null && money(o.getString("policyPrice")).compareTo(amount) != 0) continue;
            return o;
        }
        return null;
    }

    private static BigDecimal money(String text) {
        if (text == null || !text.matches("\\d+(\\.\\d{1,2})?")) return null;
        return new BigDecimal(text);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
