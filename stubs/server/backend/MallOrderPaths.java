/*
 * Stand-in for the operator's backend (not the real servers): the mall after a purchase. Orders
 * are MallPaths' "mallOrders" (shown through its order view), listed by state and moved on as the
 * buyer asks: cancel (MallPaths), refund request while waiting for delivery (refundStatus 1),
 * confirm receipt of a sent order (5 -> 15), delete a closed order (hidden from the lists). A sent
 * order carries its delivery ("freight": company, number, phone, steps). After-sales
 * ("mallAftersales") are applied for on a finished order, then reviewed by the shop (a stored
 * status); the buyer sends the goods back (1 -> 2) and confirms the exchange received (4 -> 20).
 * Coupons are "mallCoupons"; points goods the commodities of kind "Integral"; points records
 * "integralRecords" plus the daily sign-ins of StartPaths ("signIns"). Money is in fen.
 */
package backend;

import static backend.MallPaths.operate;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class MallOrderPaths implements Backend.Paths {

    @Override
    public void register(final Backend b) {
        final Store s = b.store;

        // ---- orders ----
        b.on("mall", "/mall/v1/order/listOrders", r -> {
            if (r.account == null) return notSignedIn();
            String state = r.has("orderStatus") ? r.p("orderStatus") : "0";
            if (!state.matches("[0-5]")) return Backend.fail("400", "订单状态无效");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject o : s.findAll("mallOrders", "account_id", account(r))) {
                if (o.getBooleanValue("deleted") || o.getIntValue("status") == 0) continue;
                if (inTab(s, o, Integer.parseInt(state))) found.add(o);
            }
            found.sort((x, y) -> String.valueOf(y.getString("createTime")).compareTo(String.valueOf(x.getString("createTime"))));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : Backend.page(found, r)) out.add(view(s, o, r));
            return Backend.ok(out, found.size());
        });

        // The detail as the list shows it: MallPaths' view with the states it leaves out.
        b.on("mall", "/mall/v1/order/getOrder", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderId"));
            if (order == null) return Backend.fail("400", "订单不存在");
            return Backend.ok(view(s, order, r));
        });

        b.on("mall", "/mall/v1/order/applyRefund", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderId"));
            if (order == null) return Backend.fail("400", "订单不存在");
            if (order.getIntValue("status") != 4 || order.getIntValue("refundStatus") == 1) return Backend.fail("400", "当前状态不能申请退款");
            order.put("refundStatus", 1);
            return Backend.ok(null);
        });

        b.on("mall", "/mall/v1/order/confirmOrderOver", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderId"));
            if (order == null) return Backend.fail("400", "订单不存在");
            if (order.getIntValue("status") != 5) return Backend.fail("400", "订单尚未发货，不能确认收货");
            order.put("status", 15);
            order.put("finishTime", now());
            return Backend.ok(null);
        });

        b.on("mall", "/mall/v1/order/deleteOrder", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderId"));
            if (order == null) return Backend.fail("400", "订单不存在");
            if (!closed(order.getIntValue("status"))) return Backend.fail("400", "当前状态不能删除订单");
            order.put("deleted", true);
            return Backend.ok(null);
        });

        b.on("mall", "/mall/v1/order/getOrderFreight", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderId"));
            if (order == null) return Backend.fail("400", "订单不存在");
            JSONObject freight = order.getJSONObject("freight");
            if (freight == null) return Backend.fail("400", "订单尚未发货");
            return Backend.ok(logistics(freight));
        });

        // ---- after-sale ----
        b.on("mall", "/mall/v1/aftersale/getAfterSaleType", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderId"));
            if (order == null) return Backend.fail("400", "订单不存在");
            JSONObject v = new JSONObject(true);
            boolean refund = false, replace = false;
            for (Object o : order.getJSONArray("lines")) {
                JSONObject c = commodityOf(s, (JSONObject) o);
                refund |= c.getBooleanValue("supportRefundFlag");
                replace |= c.getBooleanValue("supportReplaceFlag");
            }
            v.put("orderId", order.getString("orderId"));
            v.put("supportRefundFlag", refund ? 1 : 0);
            v.put("supportReplaceFlag", replace ? 1 : 0);
            v.put("aftersaleRuleUrl", StartPaths.absolute(r, "/h5/aftersale-rule.html"));
            return Backend.ok(v);
        });

        b.on("mall", "/mall/v1/aftersale/getPrepareAftersale", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderId"));
            if (order == null) return Backend.fail("400", "订单不存在");
            JSONObject view = view(s, order, r);
            JSONObject v = new JSONObject(true);
            v.put("orderid", order.getString("orderId"));
            v.put("aftersaleCommodities", view.getJSONArray("commodities"));
            v.put("duePayAfterChange", view.getIntValue("duePayAfterChange"));
            JSONObject old = r.p("aftersaleId").isEmpty() ? null : ownAftersale(s, r, r.p("aftersaleId"));
            if (old != null) {
                v.put("description", old.getString("description"));
                v.put("causeImgs", old.getJSONArray("causeImgs"));
            }
            return Backend.ok(v);
        });

        b.on("mall", "/mall/v1/aftersale/applyAftersale", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderId"));
            if (order == null) return Backend.fail("400", "订单不存在");
            int status = order.getIntValue("status");
            if (status != 5 && status != 15 && status != 16) return Backend.fail("400", "当前状态不能申请售后");
            String type = r.p("type");
            if (!type.matches("[123]")) return Backend.fail("400", "售后类型无效");
            JSONObject open = s.find("mallAftersales", "orderId", order.getString("orderId"));
            if (open != null && !open.getBooleanValue("finished") && open.getIntValue("status") != 90) return Backend.fail("400", "该订单已有售后申请");
            if (r.p("snapversions").isEmpty()) return Backend.fail("400", "请选择售后商品");
            String[] snaps = r.p("snapversions").split(",");
            String[] cnts = r.p("cnts").split(",");
            if (cnts.length != snaps.length) return Backend.fail("400", "售后商品数量无效");
            JSONArray lines = new JSONArray();
            for (int i = 0; i < snaps.length; i++) {
                JSONObject line = null;
                for (Object o : order.getJSONArray("lines")) {
                    if (snaps[i].equals(((JSONObject) o).getString("snapVersion"))) line = (JSONObject) o;
                }
                int cnt = cnts[i].matches("\\d+") ? Integer.parseInt(cnts[i]) : 0;
                if (line == null || cnt < 1 || cnt > line.getIntValue("cnt")) return Backend.fail("400", "售后商品数量无效");
                JSONObject l = new JSONObject(true);
                l.put("snapVersion", snaps[i]);
                l.put("cnt", cnt);
                lines.add(l);
            }
            int number = 0;
            if (!"1".equals(type)) {
                if (!r.p("number").matches("\\d+") || Integer.parseInt(r.p("number")) < 1) return Backend.fail("400", "请输入退款金额");
                number = Integer.parseInt(r.p("number"));
                if (number > view(s, order, r).getIntValue("duePayAfterChange")) return Backend.fail("400", "退款金额超出可退金额");
            }
            if (r.p("description").trim().isEmpty()) return Backend.fail("400", "请输入申请原因");
            if (open != null) open.put("finished", true);
            JSONObject a = new JSONObject(true);
            a.put("id", "ASN" + s.nextId());
            a.put("aftersaleno", "S" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + s.nextId());
            a.put("account_id", account(r));
            a.put("orderId", order.getString("orderId"));
            a.put("type", Integer.parseInt(type));
            a.put("status", 0);
            a.put("number", number);
            a.put("description", r.p("description").trim());
            JSONArray imgs = new JSONArray();
            for (String p : r.p("causeImgs").split(",")) if (!p.trim().isEmpty()) imgs.add(p.trim());
            a.put("causeImgs", imgs);
            a.put("lines", lines);
            a.put("userFreightCom", "");
            a.put("userFreightNo", "");
            a.put("finished", false);
            JSONArray flows = new JSONArray();
            flows.add(flow("提交售后申请，等待商家审核"));
            a.put("flows", flows);
            s.add("mallAftersales", a);
            order.put("aftersaleId", a.getString("id"));
            return Backend.ok(a.getString("id"));
        });

        b.on("mall", "/mall/v1/aftersale/getAftersaleDetail", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = ownAftersale(s, r, r.p("aftersaleId"));
            if (a == null) return Backend.fail("400", "售后单不存在");
            return Backend.ok(aftersaleView(s, a, r));
        });

        b.on("mall", "/mall/v1/aftersale/getUserFreightComNo", r -> Backend.ok(s.list("mallFreightComs")));

        b.on("mall", "/mall/v1/aftersale/buyerReturnGoods", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = ownAftersale(s, r, r.p("aftersaleId"));
            if (a == null) return Backend.fail("400", "售后单不存在");
            if (a.getIntValue("status") != 1) return Backend.fail("400", "当前状态不能提交退货信息");
            if (s.find("mallFreightComs", "value", r.p("userFreightCom")) == null) return Backend.fail("400", "请选择快递公司");
            if (r.p("userFreightNo").trim().isEmpty()) return Backend.fail("400", "请输入快递单号");
            a.put("userFreightCom", r.p("userFreightCom"));
            a.put("userFreightNo", r.p("userFreightNo").trim());
            a.put("status", 2);
            a.getJSONArray("flows").add(0, flow("买家已寄回商品：" + r.p("userFreightCom") + " " + r.p("userFreightNo").trim()));
            return Backend.ok(null);
        });

        b.on("mall", "/mall/v1/aftersale/buyerConfirmReceipt", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = ownAftersale(s, r, r.p("aftersaleId"));
            if (a == null) return Backend.fail("400", "售后单不存在");
            if (a.getIntValue("status") != 4) return Backend.fail("400", "商家尚未发货");
            a.put("status", 20);
            a.put("finished", true);
            a.getJSONArray("flows").add(0, flow("买家已确认收货，售后完成"));
            return Backend.ok(null);
        });

        b.on("mall", "/mall/v1/aftersale/viewFreightFlows", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = ownAftersale(s, r, r.p("aftersaleId"));
            if (a == null) return Backend.fail("400", "售后单不存在");
            JSONObject freight = a.getJSONObject("freight");
            if (freight == null) return Backend.fail("400", "商家尚未发货");
            return Backend.ok(logistics(freight));
        });

        // ---- coupons ----
        b.on("api", "v2/mall/getCouponStatistics", r -> {
            if (r.account == null) return notSignedIn();
            int unused = 0, used = 0, expired = 0;
            for (JSONObject c : s.findAll("mallCoupons", "account_id", account(r))) {
                String state = couponState(c);
                if (state.equals("used")) used++;
                else if (state.equals("expired")) expired++;
                else unused++;
            }
            JSONObject v = new JSONObject(true);
            v.put("unUsedCnt", unused);
            v.put("usedCnt", used);
            v.put("expiredCnt", expired);
            return Backend.ok(v);
        });
        b.on("api", "v2/mall/listCouponsToUse", r -> coupons(s, r, "unused", false));
        b.on("api", "v2/mall/listCouponsUsed", r -> coupons(s, r, "used", true));
        b.on("api", "v2/mall/listCouponsTimeout", r -> coupons(s, r, "expired", true));
        b.on("api", "v2/mall/getCouponDetail", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject c = s.find("mallCoupons", "id", r.p("couponId"));
            if (c == null || !account(r).equals(c.getString("account_id"))) return Backend.fail("400", "优惠券不存在");
            return Backend.ok(couponView(c));
        });

        // ---- points ----
        b.on("mall", "/mall/v1/commodity/listIntegralCommodities", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : s.findAll("mallCommodities", "commodityKind", "Integral")) {
                JSONObject v = new JSONObject(true);
                v.put("commodityNo", c.getString("commodityNo"));
                v.put("commodityName", c.getString("commodityName"));
                v.put("description", c.getString("description"));
                v.put("coverPic", c.getString("coverPic") == null ? "" : "http://" + r.headers.get("host") + "/mall/mall/img/" + c.getString("coverPic"));
                v.put("price", c.getIntValue("price"));
                v.put("integral", c.getIntValue("integral"));
                v.put("commodityKind", "Integral");
                out.add(v);
            }
            return Backend.ok(out);
        });

        b.on("api", "v1/system/findAccountIntegralList", r -> {
            if (r.account == null) return notSignedIn();
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject i : s.findAll("integralRecords", "account_id", account(r))) {
                JSONObject v = new JSONObject(true);
                v.put("integralTypeDesc", i.getString("integralTypeDesc"));
                v.put("integralDate", i.getString("integralDate"));
                v.put("number", i.getIntValue("number"));
                all.add(v);
            }
            for (JSONObject sign : s.findAll("signIns", "account_id", account(r))) {
                JSONObject v = new JSONObject(true);
                v.put("integralTypeDesc", "签到");
                v.put("integralDate", sign.getString("date"));
                v.put("number", sign.getIntValue("points"));
                all.add(v);
            }
            all.sort((x, y) -> y.getString("integralDate").compareTo(x.getString("integralDate")));
            return Backend.ok(Backend.page(all, r), all.size());
        });
    }

    // ---- orders ----

    /** Tab 0 all, 1 unpaid, 2 waiting for delivery, 3 sent, 4 finished, 5 refund or after-sale. */
    private static boolean inTab(Store s, JSONObject o, int tab) {
        int status = o.getIntValue("status");
        switch (tab) {
            case 1: return status == 1;
            case 2: return status == 4 && o.getIntValue("refundStatus") != 1;
            case 3: return status == 5;
            case 4: return status == 15 || status == 16;
            case 5: return o.getIntValue("refundStatus") == 1 || status == 19 || s.find("mallAftersales", "orderId", o.getString("orderId")) != null;
            default: return true;
        }
    }

    private static boolean closed(int status) {
        return status == 9 || status == 11 || status == 15 || status == 16 || status == 19;
    }

    /** MallPaths' view of an order (MallOrder), with the state words and buttons of every state. */
    static JSONObject view(Store s, JSONObject order, Req r) {
        JSONObject v = MallPaths.order(s, order, r);
        int status = order.getIntValue("status");
        int refund = order.getIntValue("refundStatus");
        String aftersaleId = order.getString("aftersaleId");
        boolean hasAftersale = aftersaleId != null && !aftersaleId.isEmpty();
        v.put("refundStatus", refund);
        v.put("aftersaleId", hasAftersale ? aftersaleId : "");
        JSONArray ops = new JSONArray();
        String desc;
        switch (status) {
            case 0: desc = "待确认"; break;
            case 1: case 2:
                desc = "待付款";
                ops.add(operate("CANCEL", "取消订单", false));
                ops.add(operate("PAY", "立即支付", true));
                break;
            case 3: desc = "支付中"; break;
            case 4: case 6:
                desc = refund == 1 ? "退款申请中" : "待发货";
                if (refund != 1) ops.add(operate("APPLYREFUND", "申请退款", false));
                break;
            case 5:
                desc = "待收货";
                ops.add(operate("FREIGHTDETAIL", "查看物流", false));
                ops.add(operate("CONFIRMORDER", "确认收货", true));
                break;
            case 15: case 16:
                desc = "已完成";
                if (order.containsKey("freight")) ops.add(operate("FREIGHTDETAIL", "查看物流", false));
                ops.add(hasAftersale ? operate("AFTERSALEDETAIL", "售后详情", false) : operate("APPLYAFTERSALE", "申请售后", false));
                ops.add(operate("DELETEORDER", "删除订单", false));
                break;
            case 19:
                desc = "退款成功";
                ops.add(operate("DELETEORDER", "删除订单", false));
                break;
            default:
                desc = "已取消";
                ops.add(operate("DELETEORDER", "删除订单", false));
        }
        v.put("statusDesc", desc);
        v.put("operates", ops);
        return v;
    }

    private static JSONObject own(Store s, Req r, String orderId) {
        JSONObject order = s.find("mallOrders", "orderId", orderId);
        return order != null && account(r).equals(order.getString("account_id")) && !order.getBooleanValue("deleted") ? order : null;
    }

    private static JSONObject commodityOf(Store s, JSONObject line) {
        JSONObject spec = s.find("mallSpecs", "snapversion", line.getString("snapVersion"));
        return s.find("mallCommodities", "commodityNo", spec.getString("commodityno"));
    }

    /** A stored delivery as the app reads it (MallLogistics), newest step first. */
    private static JSONObject logistics(JSONObject freight) {
        JSONObject v = new JSONObject(true);
        v.put("freightCom", freight.getString("freightCom"));
        v.put("freightNo", freight.getString("freightNo"));
        v.put("comTelNo", freight.getString("comTelNo"));
        List<JSONObject> flows = new ArrayList<>();
        for (Object o : freight.getJSONArray("freightFlows")) flows.add((JSONObject) o);
        flows.sort((x, y) -> y.getString("updateTime").compareTo(x.getString("updateTime")));
        v.put("freightFlows", flows);
        return v;
    }

    // ---- after-sale ----

    private static JSONObject ownAftersale(Store s, Req r, String id) {
        JSONObject a = s.find("mallAftersales", "id", id);
        return a != null && account(r).equals(a.getString("account_id")) ? a : null;
    }

    /** An after-sale as the app reads it (AfterSale). */
    private static JSONObject aftersaleView(Store s, JSONObject a, Req r) {
        JSONObject v = new JSONObject(true);
        v.put("id", a.getString("id"));
        v.put("aftersaleno", a.getString("aftersaleno"));
        v.put("orderid", a.getString("orderId"));
        v.put("type", a.getIntValue("type"));
        v.put("status", a.getIntValue("status"));
        v.put("description", a.getString("description"));
        v.put("feedback", a.getString("feedback"));
        v.put("number", a.getIntValue("number"));
        v.put("causeImgs", a.getJSONArray("causeImgs"));
        v.put("userFreightCom", a.getString("userFreightCom"));
        v.put("userFreightNo", a.getString("userFreightNo"));
        JSONObject order = s.find("mallOrders", "orderId", a.getString("orderId"));
        JSONArray goods = new JSONArray();
        if (order != null) {
            JSONArray all = view(s, order, r).getJSONArray("commodities");
            for (Object lo : a.getJSONArray("lines")) {
                JSONObject line = (JSONObject) lo;
                for (Object go : all) {
                    JSONObject g = (JSONObject) go;
                    if (g.getString("snapVersion").equals(line.getString("snapVersion"))) {
                        JSONObject c = (JSONObject) g.clone();
                        c.put("cnt", line.getIntValue("cnt"));
                        c.put("commodityCnt", line.getIntValue("cnt"));
                        goods.add(c);
                    }
                }
            }
        }
        v.put("aftersaleCommodities", goods);
        v.put("aftersaleFlows", a.getJSONArray("flows"));
        return v;
    }

    private static JSONObject flow(String desc) {
        JSONObject f = new JSONObject(true);
        f.put("updateTime", now());
        f.put("updateDesc", desc);
        return f;
    }

    // ---- coupons ----

    private static String couponState(JSONObject c) {
        if (c.getBooleanValue("used")) return "used";
        return now().compareTo(c.getString("endtime")) > 0 ? "expired" : "unused";
    }

    private static String coupons(Store s, Req r, String state, boolean paged) {
        if (r.account == null) return notSignedIn();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : s.findAll("mallCoupons", "account_id", account(r))) {
            if (couponState(c).equals(state)) found.add(couponView(c));
        }
        return paged ? Backend.ok(Backend.page(found, r), found.size()) : Backend.ok(found);
    }

    /** A coupon as the app reads it (MyCouponBean): greyed once used or past its end. */
    private static JSONObject couponView(JSONObject c) {
        JSONObject v = (JSONObject) c.clone();
        v.remove("account_id");
        v.remove("used");
        if (!"unused".equals(couponState(c))) v.put("isValid", 0);
        if (v.getString("orderId") == null) v.put("orderId", "");
        return v;
    }

    // ---- common ----

    private static String account(Req r) {
        return r.account.getString("account_id");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String notSignedIn() {
        return Backend.fail("401", "请先登录");
    }
}
