/*
 * Stand-in for the operator's backend (not the real servers): the online ETC card application.
 * A signed-in account checks a plate ("applyIssuedPlates" hold plates that already carry a card),
 * picks a product ("bizCommodities", ETC_APPLY), applies ("etcApplies": AppEtcCard fields with
 * account_id) and orders it ("bizOrders", with its coupon from "bizCoupons", the default address
 * from "freightAddresses" and the pay ways of "payWayConfigs"). A payment ("bizPayments") is made
 * for each order; the app confirms it (payBizConfirm) after the payment SDK answered. Paid, the
 * applicant uploads photos ("files"; a document photo carries its fields as LicencePhoto draws
 * them, which stands in for the recognition), saves drafts and submits with an SMS code when the
 * phone is not the account's. Review and delivery are the operator's: records carry their state.
 * Also the page carousels ("pageCarousels").
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class ApplyPaths implements Backend.Paths {

    private static final String ETC_APPLY = "ETC_APPLY";

    /** Material fields an application keeps, as the app saves and submits them. */
    private static final String[] MATERIAL_FIELDS = {"phoneNumber", "address", "cardvehplate", "username",
            "idcardnum", "vehiclevin", "vehiclemodel", "vehicleowner", "vehicletype", "vehicleenginenum",
            "vehicleregisterdate", "idCardAddress", "issue_date", "use_character", "loadNum", "idcardtype"};
    /** Photo fields: the app sends the uploaded paths; the record keeps each path and its address. */
    private static final String[] PHOTO_FIELDS = {"idcardpic1", "idcardpic2", "drivinglicensepic",
            "drivinglicensepic2", "drivinglicensepic3", "drivinglicensepic4", "introductionletterpic",
            "businesslicencepic", "unitcertificatepic"};

    private final Random random = new Random();

    @Override
    public void register(final Backend b) {
        final Store s = b.store;

        // ---- settings and pages ----
        b.on("api", "v1/etc/card/getEtcApplyVechicleConfig", r -> Backend.ok(s.object("applyCard")));

        b.on("biz", "common/v1/pagepart/getPageCarouselList", r -> {
            if (!r.has("pageCd")) return Backend.fail("400", "缺少页面代码");
            return Backend.ok(s.findAll("pageCarousels", "pageCd", r.p("pageCd")));
        });

        // ---- plate check and products ----
        b.on("api", "v1/etc/handle/applyEtcValidate", r -> {
            if (r.account == null) return notSignedIn();
            String plate = r.p("cardvehplate").toUpperCase();
            if (plate.length() < 8) return Backend.fail("400", "请输入完整的车牌信息");
            JSONObject check = new JSONObject(true);
            JSONObject issued = s.find("applyIssuedPlates", "cardvehplate", plate);
            if (issued != null) {
                check.put("openState", 1);
                check.put("tips", "车辆" + plate.substring(1) + "已办理ETC，不能重复办理");
                return Backend.ok(check);
            }
            for (JSONObject a : s.findAll("etcApplies", "account_id", accountId(r))) {
                if (plate.equals(a.getString("cardvehplate")) && a.getIntValue("reviewstate") != 5) {
                    check.put("openState", 2);
                    check.put("tips", "该车辆有办理中的申请");
                    return Backend.ok(check);
                }
            }
            check.put("openState", 0);
            check.put("tips", "");
            return Backend.ok(check);
        });

        b.on("api", "v2/mall/getBizCommodity", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : s.findAll("bizCommodities", "bizType", r.p("bizType"))) {
                if (c.getIntValue("state") == 0) out.add(withPage(c, r));
            }
            return Backend.ok(Backend.page(out, r));
        });

        b.on("api", "v2/mall/getBizCommodityDetail", r -> {
            JSONObject c = commodityOfKind(s, r.p("bizType"), r.p("commodityKind"));
            if (c == null) return Backend.fail("400", "商品不存在或已下架");
            return Backend.ok(withPage(c, r));
        });

        b.on("api", "v2/mall/getPayWayConfig", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject w : s.findAll("payWayConfigs", "bizType", r.p("bizType"))) {
                JSONObject way = new JSONObject(true);
                way.put("code", w.getString("code"));
                way.put("name", w.getString("name"));
                way.put("isShow", w.getIntValue("isShow"));
                way.put("isOpen", w.getIntValue("isOpen"));
                out.add(way);
            }
            return Backend.ok(out);
        });

        // ---- address, coupons, price ----
        b.on("api", "v2/mall/getDefaultFreightAddress", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject found = null;
            for (JSONObject a : s.findAll("freightAddresses", "account_id", accountId(r))) {
                if (found == null || a.getIntValue("isDefault") == 1) found = a;
                if (a.getIntValue("isDefault") == 1) break;
            }
            if (found == null) return Backend.ok(null);
            JSONObject address = new JSONObject(true);
            for (String k : new String[]{"name", "telNo", "provinceCode", "cityCode", "area", "detailAddr", "postCode"}) {
                address.put(k, found.getString(k));
            }
            return Backend.ok(address);
        });

        b.on("api", "v2/mall/getCouponsByCommodity", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject c = commodityOfSpec(s, r.p("commoditySpecNo"));
            if (c == null) return Backend.fail("400", "商品不存在或已下架");
            return Backend.ok(usableCoupons(s, accountId(r), c, r.p("orderId")));
        });

        b.on("api", "v2/mall/calcDuePrice", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject c = commodityOfSpec(s, r.p("commoditySpecNo"));
            if (c == null) return Backend.fail("400", "商品不存在或已下架");
            JSONObject coupon = null;
            if (r.has("couponId")) {
                coupon = usableCoupon(s, accountId(r), c, r.p("couponId"));
                if (coupon == null) return Backend.fail("400", "优惠券不可用");
            }
            return Backend.ok(price(c, r.p("area"), coupon));
        });

        // ---- application, order, payment ----
        b.on("api", "v1/etc/handle/applyEtc", r -> {
            if (r.account == null) return notSignedIn();
            if (commodityOfKind(s, ETC_APPLY, r.p("applyService")) == null) return Backend.fail("400", "办理的商品不存在");
            if (!r.p("mobile").matches("1\\d{10}")) return Backend.fail("400", "收件人手机号码不正确");
            if (!r.has("recipients") || !r.has("area") || !r.has("mailingaddress")) return Backend.fail("400", "请填写完整的收件信息");
            JSONObject apply = null;
            if (r.has("id")) {
                apply = own(s, r, r.p("id"));
                if (apply == null) return Backend.fail("400", "申请不存在");
                if (apply.getIntValue("payResult") == 2 || apply.getIntValue("reviewstate") == 5) {
                    return Backend.fail("400", "该申请已支付或已取消");
                }
            } else {
                apply = new JSONObject(true);
                String id = s.nextId();
                apply.put("id", id);
                apply.put("applyno", "ETC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
                apply.put("account_id", accountId(r));
                apply.put("applytime", now());
                apply.put("cardvehplate", r.p("cardvehplate"));
                apply.put("payResult", 1);
                apply.put("reviewstate", -1);
                apply.put("applytype", 0);
                s.add("etcApplies", apply);
            }
            apply.put("source", r.p("source"));
            apply.put("applyService", r.p("applyService"));
            apply.put("mobile", r.p("mobile"));
            apply.put("recipients", r.p("recipients"));
            apply.put("area", r.p("area"));
            apply.put("mailingaddress", r.p("mailingaddress"));
            JSONObject answer = new JSONObject(true);
            answer.put("id", apply.getString("id"));
            answer.put("applyno", apply.getString("applyno"));
            return Backend.ok(answer);
        });

        b.on("api", "v2/mall/buyBizCommodity", r -> {
            if (r.account == null) return notSignedIn();
            if (!ETC_APPLY.equals(r.p("bizType"))) return Backend.fail("400", "不支持的业务类型");
            JSONObject apply = own(s, r, r.p("bizRefId"));
            if (apply == null) return Backend.fail("400", "申请不存在");
            if (apply.getIntValue("payResult") == 2) return Backend.fail("400", "订单已支付，请勿重复支付");
            if (apply.getIntValue("reviewstate") == 5) return Backend.fail("400", "申请已取消");
            JSONObject c = commodityOfSpec(s, r.p("commoditySpecNo"));
            if (c == null) return Backend.fail("400", "商品不存在或已下架");
            if (!r.p("payProvider").matches("[12]") || !r.p("payType").matches("[23]")) return Backend.fail("400", "请选择支付方式");
            if (!r.p("telNo").matches("1\\d{10}")) return Backend.fail("400", "收件人手机号码不正确");

            JSONObject order = null;
            if (r.has("oldOrderId")) {
                order = s.find("bizOrders", "orderId", r.p("oldOrderId"));
                if (order == null || !accountId(r).equals(order.getString("account_id"))
                        || !apply.getString("id").equals(order.getString("bizRefId"))) {
                    return Backend.fail("400", "订单不存在");
                }
            }
            JSONObject coupon = null;
            if (r.has("couponId")) {
                coupon = usableCoupon(s, accountId(r), c, r.p("couponId"));
                if (coupon == null) return Backend.fail("400", "优惠券不可用");
            }
            if (order == null) {
                order = new JSONObject(true);
                order.put("orderId", "O" + s.nextId());
                order.put("account_id", accountId(r));
                order.put("bizType", ETC_APPLY);
                order.put("bizRefId", apply.getString("id"));
                order.put("createTime", now());
                s.add("bizOrders", order);
            }
            releaseCoupon(s, order.getString("orderId"));
            JSONObject p = price(c, r.p("area"), coupon);
            order.putAll(p);
            order.put("bizOrderNo", r.p("bizOrderNo"));
            order.put("tenantId", c.getString("tenantId"));
            order.put("commodityKind", c.getString("commodityKind"));
            order.put("commoditySpecNo", c.getString("commoditySpecNo"));
            order.put("specName", c.getString("specName"));
            order.put("couponId", coupon == null ? "" : coupon.getString("id"));
            order.put("userName", r.p("userName"));
            order.put("telNo", r.p("telNo"));
            order.put("area", r.p("area"));
            order.put("detailAddr", r.p("detailAddr"));
            order.put("payProvider", r.p("payProvider"));
            order.put("payType", r.p("payType"));
            if (coupon != null) coupon.put("orderId", order.getString("orderId"));

            JSONObject payment = new JSONObject(true);
            payment.put("payId", "P" + s.nextId());
            payment.put("orderId", order.getString("orderId"));
            payment.put("bizType", ETC_APPLY);
            payment.put("amount", order.getIntValue("duePay"));
            payment.put("payProvider", r.p("payProvider"));
            payment.put("state", "waiting");
            s.add("bizPayments", payment);
            order.put("payId", payment.getString("payId"));

            boolean needPay = order.getIntValue("duePay") > 0;
            apply.put("orderId", order.getString("orderId"));
            if (needPay) {
                order.put("payResult", 0);
                apply.put("payResult", 0);
            } else {
                paid(s, order, apply, payment);
            }
            apply.put("payOrderInfo", payOrderInfo(order));

            JSONObject answer = new JSONObject(true);
            answer.put("orderId", order.getString("orderId"));
            answer.put("payId", payment.getString("payId"));
            answer.put("needPay", needPay);
            if (needPay && "1".equals(r.p("payProvider"))) {
                // Here the order string has a fixed app_id, puts out_trade_no, total_amount and
                // subject at its top level, and has no sign. Alipay's app payment string carries
                // its order fields inside biz_content, along with charset, timestamp and an RSA
                // signature made with the merchant's key. Alipay would refuse this string.
                answer.put("aliUrl", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + payment.getString("payId")
                        + "&total_amount=" + yuan(order.getIntValue("duePay")) + "&subject=" + c.getString("specName"));
            }
            if (needPay && "2".equals(r.p("payProvider"))) {
                JSONObject wx = new JSONObject(true);
                wx.put("appid", "wxstandin");
                wx.put("partnerid", "standin");
                wx.put("prepayid", payment.getString("payId"));
                wx.put("package", "Sign=WXPay");
                wx.put("noncestr", Long.toHexString(random.nextLong()));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // WeChat Pay signs the sorted request fields with the merchant key, using MD5 or
                // HMAC-SHA256. Here sign is only the hex Java hash of the payment id followed by
                // the amount, and appid and partnerid are fixed. The WeChat SDK would not accept
                // this request.
                wx.put("sign", Integer.toHexString((payment.getString("payId") + order.getIntValue("duePay")).hashCode()));
                answer.put("wxMap", wx);
            }
            return Backend.ok(answer);
        });

        b.on("api", "v2/mall/payBizConfirm", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject payment = s.find("bizPayments", "payId", r.p("payId"));
            if (payment == null || !payment.getString("orderId").equals(r.p("orderId"))) return Backend.fail("400", "支付单不存在");
            JSONObject order = s.find("bizOrders", "orderId", payment.getString("orderId"));
            if (order == null || !accountId(r).equals(order.getString("account_id"))) return Backend.fail("400", "支付单不存在");
            if (!"waiting".equals(payment.getString("state"))) return Backend.fail("400", "该支付已确认");
            JSONObject apply = s.find("etcApplies", "id", order.getString("bizRefId"));
            if ("1".equals(r.p("payStatus"))) {
                paid(s, order, apply, payment);
            } else if ("2".equals(r.p("payStatus"))) {
                payment.put("state", "unpaid");
                order.put("payResult", 3);
                if (apply != null) apply.put("payResult", 3);
            } else {
                return Backend.fail("400", "支付状态无效");
            }
            if (apply != null) apply.put("payOrderInfo", payOrderInfo(order));
            return Backend.ok(null);
        });

        // ---- my applications ----
        b.on("api", "v1/etc/handle/getMyApplyInfo", r -> {
            if (r.account == null) return notSignedIn();
            List<JSONObject> mine = new ArrayList<>(s.findAll("etcApplies", "account_id", accountId(r)));
            Collections.reverse(mine);
            int no = r.has("pageNumber") ? Integer.parseInt(r.p("pageNumber")) : 1;
            int size = r.has("pageSize") ? Integer.parseInt(r.p("pageSize")) : 10;
            int from = Math.min(mine.size(), Math.max(0, (no - 1) * size));
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject a : mine.subList(from, Math.min(mine.size(), from + size))) page.add(view(s, a));
            return Backend.ok(page, mine.size());
        });

        b.on("api", "v1/etc/handle/getMyApplyDetail", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject apply = own(s, r, r.has("id") ? r.p("id") : r.p("applyId"));
            if (apply == null) return Backend.fail("400", "申请不存在");
            return Backend.ok(view(s, apply));
        });

        b.on("api", "v1/etc/handle/cancelMyEtcApply", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject apply = own(s, r, r.p("id"));
            if (apply == null) return Backend.fail("400", "申请不存在");
            int pay = apply.getIntValue("payResult");
            if (apply.getIntValue("reviewstate") != -1 || pay == 2) return Backend.fail("400", "当前状态不能取消订单");
            apply.put("reviewstate", 5);
            if (apply.containsKey("orderId")) {
                JSONObject order = s.find("bizOrders", "orderId", apply.getString("orderId"));
                if (order != null) order.put("cancelled", true);
                releaseCoupon(s, apply.getString("orderId"));
            }
            return Backend.ok(null);
        });

        // ---- materials ----
        b.on("api", "v1/etc/card/sendEtcSmsCode", r -> {
            if (r.account == null) return notSignedIn();
            if (!r.p("phoneNumber").matches("1\\d{10}")) return Backend.fail("400", "手机号码格式不正确");
            b.newSmsCode(r.p("phoneNumber"));
            return Backend.ok(null);
        });

        // Photos of every module but the garage's (BindCar, which VehiclePaths reads).
        b.on("api", "v1/pagepart/uploadFile", r -> !"BindCar".equals(r.p("moduleCd")), r -> {
            if (r.account == null) return notSignedIn();
            if (r.files.isEmpty()) return Backend.fail("400", "请上传照片");
            Map.Entry<String, byte[]> part = r.files.entrySet().iterator().next();
            byte[] photo = part.getValue();
            if (photo == null || photo.length == 0) return Backend.fail("400", "请上传照片");
            String name = r.fileNames.get(part.getKey());
            String id = s.nextId();
            JSONObject file = new JSONObject(true);
            file.put("path", "/upload/" + r.p("moduleCd") + "/" + id + ".jpg");
            file.put("url", imageAddress(r, id));
            file.put("kind", part.getKey());
            file.put("name", name);
            file.put("original", name);
            file.put("size", photo.length);
            file.put("account_id", accountId(r));
            file.put("data", Base64.getEncoder().encodeToString(photo));
            s.add("files", file);
            JSONObject read = new JSONObject(true);
            read.put("id", id);
            read.put("path", file.getString("path"));
            read.put("url", file.getString("url"));
            read.put("name", name);
            read.put("original", name);
            read.put("size", photo.length);
            // The recognition: what the photographed document shows (empty for other photos).
            for (Map.Entry<String, String> f : LicencePhoto.read(photo).entrySet()) read.put(f.getKey(), f.getValue());
            return Backend.ok(Collections.singletonList(read));
        });

        b.onBinary("api", "v1/pagepart/image/{id}", "image/jpeg", r -> {
            for (Object o : s.list("files")) {
                JSONObject f = (JSONObject) o;
                String url = f.getString("url");
                if (url != null && url.endsWith(r.path) && f.containsKey("data")) {
                    return Base64.getDecoder().decode(f.getString("data"));
                }
            }
            return new byte[0];
        });

        b.on("api", "v1/etc/handle/updateEtcApplyInfo", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject apply = own(s, r, r.p("id"));
            if (apply == null) return Backend.fail("400", "申请不存在");
            if (apply.getIntValue("payResult") != 2) return Backend.fail("400", "订单未支付，不能提交资料");
            int review = apply.getIntValue("reviewstate");
            if (review != -1 && review != 0 && review != 1) return Backend.fail("400", "当前状态不能修改资料");
            boolean submit = "1".equals(r.p("submit"));
            JSONObject owner = s.find("accounts", "account_id", apply.getString("account_id"));
            String plate = r.p("cardvehplate").toUpperCase();
            if (submit) {
                String missing = missing(s, r, apply.getString("account_id"));
                if (missing != null) return Backend.fail("400", missing);
                if (owner != null && !r.p("phoneNumber").equals(owner.getString("phoneNumber"))
                        && !b.takeSmsCode(r.p("phoneNumber"), r.p("smsCode"))) {
                    return Backend.fail("400", "短信验证码错误");
                }
                for (Object o : s.list("etcApplies")) {
                    JSONObject other = (JSONObject) o;
                    int state = other.getIntValue("reviewstate");
                    if (other != apply && plate.equals(other.getString("cardvehplate")) && state >= 0 && state <= 4) {
                        JSONObject check = new JSONObject(true);
                        check.put("id", apply.getString("id"));
                        check.put("tips", "车辆" + plate.substring(1) + "已有办理中的申请，请勿重复提交");
                        return Backend.ok(check);
                    }
                }
            }
            for (String k : MATERIAL_FIELDS) apply.put(k, r.p(k));
            apply.put("cardvehplate", plate);
            apply.put("applytype", "1".equals(r.p("applytype")) ? 1 : 0);
            for (String k : PHOTO_FIELDS) {
                JSONObject f = r.has(k) ? s.find("files", "path", r.p(k)) : null;
                apply.put(k + "Path", r.p(k));
                apply.put(k, f == null ? "" : f.getString("url"));
            }
            apply.put("reviewstate", submit ? 0 : -1);
            if (submit) apply.put("submittime", now());
            JSONObject check = new JSONObject(true);
            check.put("id", apply.getString("id"));
            check.put("tips", "");
            return Backend.ok(check);
        });

        // ---- delivery ----
        b.on("api", "v2/mall/getOrderFreight", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = s.find("bizOrders", "orderId", r.p("orderId"));
            if (order == null || !accountId(r).equals(order.getString("account_id"))) return Backend.fail("400", "订单不存在");
            JSONObject freight = order.getJSONObject("freight");
            if (freight == null) return Backend.fail("400", "订单暂未发货");
            JSONObject logistics = new JSONObject(true);
            logistics.put("orderId", order.getString("orderId"));
            logistics.put("orderNo", order.getString("bizOrderNo"));
            logistics.put("name", order.getString("userName"));
            logistics.put("telNo", order.getString("telNo"));
            logistics.put("area", order.getString("area"));
            logistics.put("detailAddr", order.getString("detailAddr"));
            logistics.putAll(freight);
            JSONArray flows = freight.getJSONArray("freightFlows");
            List<Object> newestFirst = new ArrayList<>(flows == null ? new JSONArray() : flows);
            newestFirst.sort((x, y) -> ((JSONObject) y).getString("key").compareTo(((JSONObject) x).getString("key")));
            logistics.put("freightFlows", newestFirst);
            return Backend.ok(logistics);
        });
    }

    // ---- rules ----

    /** Price of a product to an area with a coupon: freight is free inside the product's free area. */
    private static JSONObject price(JSONObject c, String area, JSONObject coupon) {
        int price = c.getIntValue("price");
        String freeArea = c.getString("freeFreightArea");
        int freight = freeArea != null && !freeArea.isEmpty() && area != null && area.startsWith(freeArea)
                ? 0 : c.getIntValue("freightPrice");
        int discount = coupon == null ? 0 : Math.min(coupon.getIntValue("money"), price + freight);
        JSONObject p = new JSONObject(true);
        p.put("price", price);
        p.put("originalPrice", c.getIntValue("originalPrice"));
        p.put("freightPrice", freight);
        p.put("couponDiscountPrice", discount);
        p.put("duePay", price + freight - discount);
        p.put("payMoney", price + freight - discount);
        p.put("commoditySpecNo", c.getString("commoditySpecNo"));
        p.put("specName", c.getString("specName"));
        p.put("tenantId", c.getString("tenantId"));
        return p;
    }

    /** The coupons of the account that the product can use now, the order's own first. */
    private static List<JSONObject> usableCoupons(Store s, String accountId, JSONObject c, String orderId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject coupon : s.findAll("bizCoupons", "account_id", accountId)) {
            if (usable(coupon, c)) {
                if (orderId != null && !orderId.isEmpty() && orderId.equals(coupon.getString("orderId"))) out.add(0, coupon);
                else out.add(coupon);
            }
        }
        return out;
    }

    private static JSONObject usableCoupon(Store s, String accountId, JSONObject c, String couponId) {
        JSONObject coupon = s.find("bizCoupons", "id", couponId);
        if (coupon == null || !accountId.equals(coupon.getString("account_id")) || !usable(coupon, c)) return null;
        return coupon;
    }

    /**
     * Not used yet (an unpaid order only marks the coupon it took), in its period, for this product
     * (or any), its minimum spend reached.
     */
    private static boolean usable(JSONObject coupon, JSONObject c) {
        if (coupon.getBooleanValue("used")) return false;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (coupon.getString("starttime").substring(0, 10).compareTo(today) > 0) return false;
        if (coupon.getString("endtime").substring(0, 10).compareTo(today) < 0) return false;
        String spec = coupon.getString("commoditySpecNo");
        if (spec != null && !spec.isEmpty() && !spec.equals(c.getString("commoditySpecNo"))) return false;
        return c.getIntValue("price") >= coupon.getIntValue("usablemoney");
    }

    private static void releaseCoupon(Store s, String orderId) {
        for (Object o : s.list("bizCoupons")) {
            JSONObject coupon = (JSONObject) o;
            if (orderId.equals(coupon.getString("orderId")) && !coupon.getBooleanValue("used")) coupon.remove("orderId");
        }
    }

    private static void paid(Store s, JSONObject order, JSONObject apply, JSONObject payment) {
        payment.put("state", "paid");
        order.put("payResult", 2);
        order.put("payTime", now());
        if (apply != null) apply.put("payResult", 2);
        JSONObject coupon = s.find("bizCoupons", "id", order.getString("couponId"));
        if (coupon != null) coupon.put("used", true);
    }

    /** The order as an application shows it (ServiceOrder fields). */
    private static JSONObject payOrderInfo(JSONObject order) {
        JSONObject info = new JSONObject(true);
        for (String k : new String[]{"orderId", "tenantId", "price", "freightPrice", "originalPrice", "duePay", "payResult",
                "payMoney", "couponDiscountPrice", "payId", "bizOrderNo", "commodityKind", "commoditySpecNo", "couponId",
                "bizType", "bizRefId", "specName"}) {
            if (order.containsKey(k)) info.put(k, order.get(k));
        }
        return info;
    }

    /** An application as the app reads it (AppEtcCard fields), without the store's own keys. */
    private static JSONObject view(Store s, JSONObject apply) {
        JSONObject v = new JSONObject(true);
        v.putAll(apply);
        v.remove("account_id");
        if (apply.containsKey("orderId")) {
            JSONObject order = s.find("bizOrders", "orderId", apply.getString("orderId"));
            if (order != null) v.put("payOrderInfo", payOrderInfo(order));
        }
        return v;
    }

    /** The first field a final submission lacks, as the reviewer would refuse it; null when complete. */
    private static String missing(Store s, Req r, String accountId) {
        if (r.p("username").length() < 2) return "请填写真实姓名";
        if (!r.p("phoneNumber").matches("1\\d{10}")) return "请填写正确的手机号";
        if (!r.has("idcardnum")) return "请填写证件号码";
        if (!r.has("vehicletype")) return "请填写车辆类型";
        if (r.p("cardvehplate").length() < 8) return "请输入完整的车牌信息";
        String[] needed = "1".equals(r.p("applytype"))
                ? new String[]{"idcardpic1", "idcardpic2", "drivinglicensepic", "drivinglicensepic2", "drivinglicensepic3", "drivinglicensepic4", "businesslicencepic"}
                : new String[]{"idcardpic1", "idcardpic2", "drivinglicensepic", "drivinglicensepic2", "drivinglicensepic3", "drivinglicensepic4"};
        for (String k : needed) {
            JSONObject f = r.has(k) ? s.find("files", "path", r.p(k)) : null;
            if (f == null || !accountId.equals(f.getString("account_id"))) return "照片未上传：" + k;
        }
        return null;
    }

    /** A product as the app reads it: its detail page as a whole address. */
    private static JSONObject withPage(JSONObject c, Req r) {
        JSONObject out = (JSONObject) c.clone();
        out.put("commodityDetailUrl", StartPaths.absolute(r, c.getString("commodityDetailUrl")));
        return out;
    }

    private static JSONObject commodityOfKind(Store s, String bizType, String kind) {
        for (JSONObject c : s.findAll("bizCommodities", "bizType", bizType)) {
            if (kind.equals(c.getString("commodityKind")) && c.getIntValue("state") == 0) return c;
        }
        return null;
    }

    private static JSONObject commodityOfSpec(Store s, String specNo) {
        JSONObject c = s.find("bizCommodities", "commoditySpecNo", specNo);
        return c == null || c.getIntValue("state") != 0 ? null : c;
    }

    private static JSONObject own(Store s, Req r, String id) {
        JSONObject a = s.find("etcApplies", "id", id);
        return a != null && accountId(r).equals(a.getString("account_id")) ? a : null;
    }

    private static String accountId(Req r) {
        return r.account.getString("account_id");
    }

    /** Where an uploaded photo is served: beside the upload path, at image/{id}. */
    private static String imageAddress(Req r, String id) {
        return "http://" + r.headers.get("host") + r.path.substring(0, r.path.lastIndexOf('/')) + "/image/" + id;
    }

    private static String notSignedIn() {
        return Backend.fail("401", "请先登录");
    }

    private static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
