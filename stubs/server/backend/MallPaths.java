/*
 * Stand-in for the operator's backend (not the real servers): the mall. Commodities
 * ("mallCommodities", Commodity fields plus their category) come in specs ("mallSpecs",
 * CommoditySpec fields plus commodityno), listed by category ("mallCategories") and sort order
 * ("mallOrderTypes") or found by name, which keeps the signed-in account's searches
 * ("mallSearchHistories"; hot words "mallHotKeys"). Each account has a cart ("mallCarts": a spec's
 * snapVersion and cnt), receiving addresses ("freightAddresses", shared with the ETC application),
 * coupons ("mallCoupons") and orders ("mallOrders"), made from a spec or the cart, confirmed with an
 * address, a coupon and the amount the app shows, then paid ("mallPayments"; the pay ways are
 * "mallPayWays") and confirmed after the payment SDK answered (payBizConfirm with bizType MALL).
 * Seckills ("mallSecKills") run for a while from the store's start: startsIn / lasts seconds.
 * Points goods (commodityKind "Integral", listed in the points mall only) cost their "integral" on
 * top of their price: bought with isIntegralEx=1, taken from the account's points on confirming and
 * given back on cancelling, each kept as a points record ("integralRecords").
 * A fee the operator charges (commodityKind "Service", not listed; the replacement card's) is an
 * order made confirmed by its service, sent to that service's own address, paid as any order.
 * Also the page parts the mall pages are built from ("pageParts") and the page-view records.
 * Money is in fen throughout.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MallPaths implements Backend.Paths {

    /** Minutes an unpaid order waits for its payment. */
    private static final int PAY_MINUTES = 30;

    @Override
    public void register(final Backend b) {
        final Store s = b.store;

        // ---- pages ----
        b.on("biz", "common/v1/pagepart/getPagePartConfig", r -> {
            if (!r.has("pageCd")) return Backend.fail("400", "缺少页面代码");
            List<JSONObject> parts = new ArrayList<>();
            for (JSONObject part : s.findAll("pageParts", "pageCd", r.p("pageCd"))) {
                JSONObject out = copy(part);
                for (Object o : out.getJSONArray("items")) {
                    JSONObject item = (JSONObject) o;
                    item.put("imgUrl", img(r, item.getString("imgUrl")));
                    JSONObject kill = "SecKill".equals(item.getString("refType")) ? s.find("mallSecKills", "commodityNo", item.getString("refId")) : null;
                    if (kill != null) item.put("bizInfo", killInfo(s, kill));
                }
                parts.add(out);
            }
            return Backend.ok(parts);
        });

        b.on("mall", "/mall/v1/page", r -> {
            if (!r.has("path")) return Backend.fail("400", "缺少页面路径");
            JSONObject view = new JSONObject(true);
            view.put("path", r.p("path"));
            view.put("param", r.p("param"));
            view.put("account_id", r.account == null ? "" : account(r));
            view.put("time", now());
            s.add("mallPageViews", view);
            return Backend.ok(null);
        });

        b.onBinary("mall", "/mall/h5/commodity/{commodityNo}", "text/html;charset=UTF-8", r -> {
            JSONObject c = s.find("mallCommodities", "commodityNo", r.p("commodityNo"));
            String text = c == null ? "商品不存在" : c.getString("commodityName") + "：" + c.getString("description");
            return ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });

        b.onBinary("mall", "/mall/img/{name}", "image/png", r -> picture(r.p("name")));

        // ---- what a commodity's share button shares (a seckill names its commodity): its name,
        // description, cover and page ----
        b.on("api", "v2/gam/getShareInfo", r -> {
            JSONObject c = "Mall".equals(r.p("moduleCd")) ? s.find("mallCommodities", "commodityNo", r.p("refId")) : null;
            if (c == null) return Backend.fail("404", "分享内容不存在");
            JSONObject v = commodity(s, c, r);
            JSONObject share = new JSONObject(true);
            share.put("title", v.getString("commodityName"));
            share.put("content", v.getString("description"));
            share.put("iconUrl", v.getString("coverPic"));
            share.put("linkUrl", v.getString("detailFilePath"));
            share.put("shareType", 1);
            return Backend.ok(share);
        });

        // ---- categories, lists, search ----
        b.on("mall", "/mall/v1/commodity/listCommodityCategories", r -> Backend.ok(s.list("mallCategories")));
        b.on("mall", "/mall/v1/commodity/listOrderTypes", r -> Backend.ok(s.list("mallOrderTypes")));

        b.on("mall", "/mall/v1/commodity/listCommodities", r -> list(s, r));

        b.on("mall", "/mall/v1/commodity/searchCommodities", r -> {
            String name = r.p("name").trim();
            if (name.isEmpty()) return Backend.fail("400", "请输入搜索关键词");
            if (r.account != null) {
                for (JSONObject h : s.findAll("mallSearchHistories", "account_id", account(r))) {
                    if (name.equals(h.getString("keyword"))) s.remove("mallSearchHistories", h);
                }
                JSONObject h = new JSONObject(true);
                h.put("account_id", account(r));
                h.put("keyword", name);
                s.add("mallSearchHistories", h);
            }
            return list(s, r);
        });

        b.on("mall", "/mall/v1/commodity/listHotSearchKeys", r -> Backend.ok(s.list("mallHotKeys")));

        b.on("mall", "/mall/v1/commodity/listSearchHistories", r -> {
            List<String> words = new ArrayList<>();
            if (r.account != null) {
                for (JSONObject h : s.findAll("mallSearchHistories", "account_id", account(r))) words.add(0, h.getString("keyword"));
            }
            return Backend.ok(words.subList(0, Math.min(10, words.size())));
        });

        b.on("mall", "/mall/v1/commodity/deleteSearchHistories", r -> {
            if (r.account == null) return notSignedIn();
            for (JSONObject h : s.findAll("mallSearchHistories", "account_id", account(r))) s.remove("mallSearchHistories", h);
            return Backend.ok(null);
        });

        b.on("mall", "/mall/v1/commodity/getCommodity", r -> {
            JSONObject c = s.find("mallCommodities", "commodityNo", r.p("id"));
            if (c == null) return Backend.fail("400", "商品不存在或已下架");
            return Backend.ok(commodity(s, c, r));
        });

        b.on("mall", "/mall/v1/commodity/getCommoditySpecials", r -> {
            JSONObject c = s.find("mallCommodities", "commodityNo", r.p("commodityno"));
            if (c == null) return Backend.fail("400", "商品不存在或已下架");
            JSONObject kill = s.find("mallSecKills", "commodityNo", c.getString("commodityNo"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject spec : s.findAll("mallSpecs", "commodityno", c.getString("commodityNo"))) {
                JSONObject v = copy(spec);
                v.remove("commodityno");
                v.put("coverpic", img(r, spec.getString("coverpic")));
                if (kill != null) {
                    v.put("price", kill.getIntValue("price"));
                    v.put("stocknum", Math.min(spec.getIntValue("stocknum"), kill.getIntValue("stock")));
                }
                out.add(v);
            }
            return Backend.ok(out);
        });

        // ---- cart ----
        b.on("mall", "/mall/v1/order/getShoppingCartCount", r -> {
            if (r.account == null) return notSignedIn();
            int count = 0;
            for (JSONObject line : s.findAll("mallCarts", "account_id", account(r))) count += line.getIntValue("cnt");
            return Backend.ok(count(count));
        });

        b.on("mall", "/mall/v1/order/getShoppingCarts", r -> {
            if (r.account == null) return notSignedIn();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject line : s.findAll("mallCarts", "account_id", account(r))) {
                JSONObject v = cartLine(s, line, r);
                if (v != null) out.add(v);
            }
            return Backend.ok(out);
        });

        b.on("mall", "/mall/v1/order/addShoppingCart", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject spec = s.find("mallSpecs", "snapversion", r.p("snapversion"));
            if (spec == null) return Backend.fail("400", "请选择商品规格");
            JSONObject c = s.find("mallCommodities", "commodityNo", spec.getString("commodityno"));
            if (c.getIntValue("secKillFlag") == 1) return Backend.fail("400", "秒杀商品不能加入购物车");
            if (pointsGoods(c)) return Backend.fail("400", "积分商品不能加入购物车");
            int count = count(r);
            if (count < 1) return Backend.fail("400", "购买数量无效");
            JSONObject line = cartOf(s, r, spec.getString("snapversion"));
            int cnt = count + (line == null ? 0 : line.getIntValue("cnt"));
            String over = over(spec, cnt);
            if (over != null) return Backend.fail("400", over);
            if (line == null) {
                line = new JSONObject(true);
                line.put("account_id", account(r));
                line.put("snapVersion", spec.getString("snapversion"));
                s.add("mallCarts", line);
            }
            line.put("cnt", cnt);
            line.put("updateTime", now());
            int total = 0;
            for (JSONObject l : s.findAll("mallCarts", "account_id", account(r))) total += l.getIntValue("cnt");
            return Backend.ok(count(total));
        });

        b.on("mall", "/mall/v1/order/updateShoppingCartCnt", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject line = cartOf(s, r, r.p("snapversion"));
            if (line == null) return Backend.fail("400", "购物车中没有该商品");
            int count = count(r);
            if (count < 1) return Backend.fail("400", "购买数量无效");
            String over = over(s.find("mallSpecs", "snapversion", r.p("snapversion")), count);
            if (over != null) return Backend.fail("400", over);
            line.put("cnt", count);
            line.put("updateTime", now());
            return Backend.ok(null);
        });

        b.on("mall", "/mall/v1/order/removeShoppingCarts", r -> {
            if (r.account == null) return notSignedIn();
            if (!r.has("snapversions")) return Backend.fail("400", "请选择要删除的商品");
            for (String snap : r.p("snapversions").split(",")) {
                JSONObject line = cartOf(s, r, snap.trim());
                if (line != null) s.remove("mallCarts", line);
            }
            return Backend.ok(null);
        });

        // ---- ordering ----
        b.on("mall", "/mall/v1/order/buyCommodity", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject spec = s.find("mallSpecs", "snapversion", r.p("snapversion"));
            if (spec == null) return Backend.fail("400", "请选择商品规格");
            JSONObject c = s.find("mallCommodities", "commodityNo", spec.getString("commodityno"));
            if (c.getIntValue("secKillFlag") == 1) return Backend.fail("400", "请在秒杀活动中购买");
            if (pointsGoods(c) != "1".equals(r.p("isIntegralEx"))) return Backend.fail("400", pointsGoods(c) ? "积分商品请用积分兑换" : "该商品不能用积分兑换");
            int count = count(r);
            if (count < 1) return Backend.fail("400", "购买数量无效");
            String over = over(spec, count);
            if (over != null) return Backend.fail("400", over);
            if (c.getIntValue("integral") * count > r.account.getIntValue("integral")) return Backend.fail("400", "积分不足");
            JSONObject order = newOrder(s, r);
            JSONObject line = line(spec, count, spec.getIntValue("price"));
            if (pointsGoods(c)) line.put("integral", c.getIntValue("integral"));
            order.getJSONArray("lines").add(line);
            return Backend.ok(order.getString("orderId"));
        });

        b.on("mall", "/mall/v1/order/buyShoppingCarts", r -> {
            if (r.account == null) return notSignedIn();
            if (!r.has("commoditySpecNos")) return Backend.fail("400", "请选择要结算的商品");
            JSONArray lines = new JSONArray();
            for (String no : r.p("commoditySpecNos").split(",")) {
                JSONObject spec = s.find("mallSpecs", "commodityspecno", no.trim());
                JSONObject cart = spec == null ? null : cartOf(s, r, spec.getString("snapversion"));
                if (cart == null) return Backend.fail("400", "购物车中没有该商品");
                // Lines that cannot be sold now (the cart greys them out) stay in the cart.
                if ("Normal".equals(cartLine(s, cart, r).getString("status"))) {
                    lines.add(line(spec, cart.getIntValue("cnt"), spec.getIntValue("price")));
                }
            }
            if (lines.isEmpty()) return Backend.fail("400", "所选商品已失效");
            JSONObject order = newOrder(s, r);
            order.getJSONArray("lines").addAll(lines);
            order.put("fromCart", true);
            return Backend.ok(order.getString("orderId"));
        });

        b.on("mall", "/mall/v1/order/getOrderPrepareConfirm", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderIds"));
            if (order == null) return Backend.fail("400", "订单不存在");
            return Backend.ok(Collections.singletonList(order(s, order, r)));
        });

        b.on("mall", "/mall/v1/order/updateOrderAddress", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderIds"));
            if (order == null || order.getIntValue("status") != 0) return Backend.fail("400", "订单已提交，不能修改地址");
            JSONObject address = address(s, r, r.p("addressId"));
            if (address == null) return Backend.fail("400", "地址不存在");
            order.put("addressId", address.getString("id"));
            return Backend.ok(Collections.singletonList(order(s, order, r)));
        });

        b.on("mall", "/mall/v1/coupon/getCouponsForOrder", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderId"));
            if (order == null) return Backend.fail("400", "订单不存在");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject coupon : s.findAll("mallCoupons", "account_id", account(r))) {
                if (usable(coupon, order, goods(order))) out.add(coupon(coupon));
            }
            return Backend.ok(out);
        });

        b.on("mall", "/mall/v1/order/useCoupon", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderId"));
            if (order == null) return Backend.fail("400", "订单不存在");
            if (order.getIntValue("status") != 0) return Backend.fail("400", "订单已提交，不能更换优惠券");
            if (r.has("couponId")) {
                JSONObject coupon = s.find("mallCoupons", "id", r.p("couponId"));
                if (coupon == null || !account(r).equals(coupon.getString("account_id")) || !usable(coupon, order, goods(order))) {
                    return Backend.fail("400", "优惠券不可用");
                }
            }
            order.put("couponId", r.p("couponId"));
            return Backend.ok(Collections.singletonList(order(s, order, r)));
        });

        b.on("mall", "/mall/v1/order/confirmOrder", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderIds"));
            if (order == null) return Backend.fail("400", "订单不存在");
            if (order.getBooleanValue("secKill")) return Backend.fail("400", "请提交秒杀订单");
            JSONObject messages = r.has("snapAndMsgs") ? JSON.parseObject(r.p("snapAndMsgs")) : new JSONObject();
            for (Object o : order.getJSONArray("lines")) {
                JSONObject line = (JSONObject) o;
                if (messages.containsKey(line.getString("snapVersion"))) line.put("msg", messages.getString(line.getString("snapVersion")));
            }
            String refused = confirm(s, r, order, r.p("needPay"), "duePayAfterChange");
            if (refused != null) return Backend.fail("400", refused);
            if (order.getBooleanValue("fromCart")) {
                for (Object o : order.getJSONArray("lines")) {
                    JSONObject cart = cartOf(s, r, ((JSONObject) o).getString("snapVersion"));
                    if (cart != null) s.remove("mallCarts", cart);
                }
            }
            return Backend.ok(order.getString("orderId"));
        });

        b.on("mall", "/mall/v1/order/cancelOrder", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderId"));
            if (order == null) return Backend.fail("400", "订单不存在");
            if (order.getIntValue("status") > 1) return Backend.fail("400", "当前状态不能取消订单");
            if (order.getIntValue("status") == 1) {
                restock(s, order);
                integral(s, r, points(order), "积分退还");
            }
            JSONObject coupon = s.find("mallCoupons", "id", order.getString("couponId"));
            if (coupon != null && !coupon.getBooleanValue("used")) coupon.remove("orderId");
            order.put("status", 9);
            return Backend.ok(null);
        });

        // ---- payment ----
        b.on("api", "v2/mall/getPayWayConfig", r -> "MALL".equals(r.p("bizType")), r -> Backend.ok(s.list("mallPayWays")));

        b.on("mall", "/mall/v1/order/https/payApply", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderIds"));
            if (order == null) return Backend.fail("400", "订单不存在");
            if (order.getIntValue("status") != 1) return Backend.fail("400", "该订单不是待付款订单");
            String way = "1".equals(r.p("payProvider")) && "3".equals(r.p("payType")) ? "ALiPay"
                    : "2".equals(r.p("payProvider")) && "2".equals(r.p("payType")) ? "WXPay" : null;
            JSONObject config = way == null ? null : s.find("mallPayWays", "code", way);
            if (config == null || config.getIntValue("isOpen") != 1) return Backend.fail("400", "不支持该支付方式");
            int due = order(s, order, r).getIntValue("duePayAfterChange");
            JSONObject payment = new JSONObject(true);
            payment.put("payId", "MP" + s.nextId());
            payment.put("orderId", order.getString("orderId"));
            payment.put("account_id", account(r));
            payment.put("way", way);
            payment.put("money", due);
            payment.put("state", "waiting");
            s.add("mallPayments", payment);
            order.put("payResult", 1);
            JSONObject answer = new JSONObject(true);
            answer.put("orderId", order.getString("orderId"));
            answer.put("payId", payment.getString("payId"));
            answer.put("needPay", due > 0);
            if (way.equals("ALiPay")) {
                // The order string here holds only app_id, method, out_trade_no and total_amount,
                // with no biz_content, charset, timestamp, sign_type or sign. A real Alipay
                // app-pay order string signs these fields with the merchant key, so this string
                // only carries the payment id and the amount in yuan to the app (for example, due
                // 1999 gives "19.99").
                answer.put("aliUrl", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + payment.getString("payId")
                        + "&total_amount=" + String.format("%d.%02d", due / 100, due % 100));
            } else {
                JSONObject wx = new JSONObject(true);
                wx.put("appid", "wxstandin");
                wx.put("partnerid", "standin");
                wx.put("prepayid", payment.getString("payId"));
                wx.put("package", "Sign=WXPay");
                wx.put("noncestr", Long.toHexString(System.nanoTime()));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // This sign is only the hex hash code of the payId followed by the amount in fen.
                // WeChat Pay checks an app-payment sign made over all these fields with the
                // merchant's key, so it would not accept this one.
                wx.put("sign", Integer.toHexString((payment.getString("payId") + due).hashCode()));
                answer.put("wxMap", wx);
            }
            return Backend.ok(answer);
        });

        b.on("api", "v2/mall/payBizConfirm", r -> "MALL".equals(r.p("bizType")), r -> {
            if (r.account == null) return notSignedIn();
            JSONObject payment = s.find("mallPayments", "payId", r.p("payId"));
            if (payment == null || !payment.getString("orderId").equals(r.p("orderId"))
                    || !account(r).equals(payment.getString("account_id"))) {
                return Backend.fail("400", "支付单不存在");
            }
            if (!"waiting".equals(payment.getString("state"))) return Backend.fail("400", "该支付已确认");
            JSONObject order = s.find("mallOrders", "orderId", payment.getString("orderId"));
            if ("1".equals(r.p("payStatus"))) {
                payment.put("state", "paid");
                order.put("status", 4);
                order.put("payResult", 2);
                order.put("payTime", now());
                JSONObject coupon = s.find("mallCoupons", "id", order.getString("couponId"));
                if (coupon != null) coupon.put("used", true);
            } else if ("2".equals(r.p("payStatus"))) {
                payment.put("state", "unpaid");
                order.put("payResult", 0);
            } else {
                return Backend.fail("400", "支付状态无效");
            }
            return Backend.ok(null);
        });

        // ---- receiving addresses ----
        b.on("mall", "/mall/v1/address/getFreightAddresses", r -> {
            if (r.account == null) return notSignedIn();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : addresses(s, r)) out.add(addressView(a));
            return Backend.ok(out);
        });

        b.on("mall", "/mall/v1/address/upsertFreightAddress", r -> {
            if (r.account == null) return notSignedIn();
            if (r.p("name").trim().isEmpty()) return Backend.fail("400", "请输入收货人姓名");
            if (!r.p("telNo").matches("1\\d{10}")) return Backend.fail("400", "请输入正确的手机号码");
            if (r.p("area").trim().isEmpty()) return Backend.fail("400", "请选择所在省市区");
            if (r.p("detailAddr").trim().isEmpty()) return Backend.fail("400", "请输入详细收货地址");
            List<JSONObject> mine = addresses(s, r);
            JSONObject a;
            if (r.p("id").isEmpty() || "0".equals(r.p("id"))) {
                a = new JSONObject(true);
                a.put("id", s.nextId());
                a.put("account_id", account(r));
                a.put("isDefault", mine.isEmpty() ? 1 : 0);
                s.add("freightAddresses", a);
            } else {
                a = address(s, r, r.p("id"));
                if (a == null) return Backend.fail("400", "地址不存在");
            }
            a.put("name", r.p("name").trim());
            a.put("telNo", r.p("telNo"));
            a.put("area", r.p("area").trim());
            a.put("detailAddr", r.p("detailAddr").trim());
            if ("true".equals(r.p("isDefault"))) {
                for (JSONObject other : mine) other.put("isDefault", 0);
                a.put("isDefault", 1);
            } else if (a.getIntValue("isDefault") == 1 && mine.size() > 1) {
                // The default moves to another address rather than leaving none.
                a.put("isDefault", 0);
                for (JSONObject other : mine) {
                    if (other != a) {
                        other.put("isDefault", 1);
                        break;
                    }
                }
            }
            return Backend.ok(addressView(a));
        });

        b.on("mall", "/mall/v1/address/deleteFreightAddress", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject a = address(s, r, r.p("id"));
            if (a == null) return Backend.fail("400", "地址不存在");
            s.remove("freightAddresses", a);
            List<JSONObject> rest = addresses(s, r);
            if (a.getIntValue("isDefault") == 1 && !rest.isEmpty()) rest.get(0).put("isDefault", 1);
            return Backend.ok(null);
        });

        // ---- seckill ----
        b.on("seckill", "/commodity/v1/secKill/listCommodities", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : s.list("mallSecKills")) {
                JSONObject kill = (JSONObject) o;
                JSONObject c = s.find("mallCommodities", "commodityNo", kill.getString("commodityNo"));
                JSONObject v = commodity(s, c, r);
                if (!r.has("secSkillState") || r.p("secSkillState").equals(v.getJSONObject("secSkill").getString("state"))) out.add(v);
            }
            return Backend.ok(Backend.page(out, r), out.size());
        });

        b.on("seckill", "/commodity/v1/secKill/getCommodityDetail", r -> {
            JSONObject kill = s.find("mallSecKills", "commodityNo", r.p("commodityNo"));
            if (kill == null) return Backend.fail("400", "没有该秒杀商品");
            return Backend.ok(commodity(s, s.find("mallCommodities", "commodityNo", kill.getString("commodityNo")), r));
        });

        b.on("seckill", "/commodity/v1/secKill/addCommodityRemind", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject kill = s.find("mallSecKills", "commodityNo", r.p("commodityNo"));
            if (kill == null) return Backend.fail("400", "没有该秒杀商品");
            if (state(s, kill) != 0) return Backend.fail("400", "秒杀已开始，不能设置提醒");
            if (remind(s, r, kill) != null) return Backend.fail("400", "已设置提醒");
            JSONObject remind = new JSONObject(true);
            remind.put("account_id", account(r));
            remind.put("skillId", kill.getString("skillId"));
            s.add("mallReminds", remind);
            return Backend.ok(null);
        });

        b.on("seckill", "/commodity/v1/secKill/getCommoditySecKillUrl", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject kill = s.find("mallSecKills", "commodityNo", r.p("commodityNo"));
            if (kill == null) return Backend.fail("400", "没有该秒杀商品");
            String refused = running(s, kill);
            if (refused != null) return Backend.fail("400", refused);
            String key = Long.toHexString(System.nanoTime());
            kill.put("key", key);
            return Backend.ok("/order/v1/secKill/buy?skillId=" + kill.getString("skillId") + "&key=" + key);
        });

        b.on("seckill", "/order/v1/secKill/buy", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject kill = s.find("mallSecKills", "skillId", r.p("skillId"));
            if (kill == null || !r.p("key").equals(kill.getString("key"))) return Backend.fail("400", "秒杀链接已失效");
            String refused = running(s, kill);
            if (refused != null) return Backend.fail("400", refused);
            JSONObject spec = s.find("mallSpecs", "snapversion", r.p("snapversion"));
            if (spec == null || !kill.getString("commodityNo").equals(spec.getString("commodityno"))) return Backend.fail("400", "请选择商品规格");
            int count = count(r);
            if (count < 1) return Backend.fail("400", "购买数量无效");
            if (count > kill.getIntValue("stock")) return Backend.fail("400", "已抢完");
            String over = over(spec, count);
            if (over != null) return Backend.fail("400", over);
            JSONObject order = newOrder(s, r);
            order.put("secKill", true);
            order.put("skillId", kill.getString("skillId"));
            order.getJSONArray("lines").add(line(spec, count, kill.getIntValue("price")));
            return Backend.ok(order.getString("orderId"));
        });

        b.on("seckill", "/order/v1/secKill/confirmOrder", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject order = own(s, r, r.p("orderIds"));
            if (order == null || !order.getBooleanValue("secKill")) return Backend.fail("400", "订单不存在");
            JSONObject kill = s.find("mallSecKills", "skillId", order.getString("skillId"));
            JSONObject line = order.getJSONArray("lines").getJSONObject(0);
            if (!line.getString("commoditySpecNo").equals(r.p("commoditySpecNo")) || !line.getString("cnt").equals(r.p("commodityCnt"))) {
                return Backend.fail("400", "订单商品不符");
            }
            if (line.getIntValue("cnt") > kill.getIntValue("stock")) return Backend.fail("400", "已抢完");
            line.put("msg", r.p("requestMsgs"));
            String refused = confirm(s, r, order, r.p("needPay"), "duePay");
            if (refused != null) return Backend.fail("400", refused);
            kill.put("stock", kill.getIntValue("stock") - line.getIntValue("cnt"));
            return Backend.ok(order.getString("orderId"));
        });
    }

    // ---- commodities ----

    private static String list(Store s, Req r) {
        String sort = r.p("sortBy");
        if (!sort.isEmpty() && s.find("mallOrderTypes", "key", sort) == null) return Backend.fail("400", "排序方式无效");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("mallCommodities")) {
            JSONObject c = (JSONObject) o;
            if (pointsGoods(c) || "Service".equals(c.getString("commodityKind"))) continue;
            if (r.has("category") && !r.p("category").equals(c.getString("category"))) continue;
            if (r.has("name") && !c.getString("commodityName").contains(r.p("name").trim())) continue;
            found.add(commodity(s, c, r));
        }
        Comparator<JSONObject> order;
        if ("1".equals(sort)) order = Comparator.comparingInt(c -> c.getIntValue("price"));
        else if ("2".equals(sort)) order = Comparator.comparingInt(c -> -c.getIntValue("price"));
        else order = Comparator.comparingInt(c -> c.getIntValue("corderBy"));
        found.sort(order);
        return Backend.ok(Backend.page(found, r), found.size());
    }

    /** A commodity as the app reads it (Commodity): in stock as its specs, a seckill's price and state. */
    private static JSONObject commodity(Store s, JSONObject c, Req r) {
        JSONObject v = copy(c);
        v.put("coverPic", img(r, c.getString("coverPic")));
        JSONArray banner = new JSONArray();
        for (Object o : c.getJSONArray("banner")) banner.add(img(r, (String) o));
        v.put("banner", banner);
        int stock = 0;
        for (JSONObject spec : s.findAll("mallSpecs", "commodityno", c.getString("commodityNo"))) stock += spec.getIntValue("stocknum");
        v.put("stockNum", stock);
        if (v.getString("detailFilePath") == null) {
            v.put("detailFilePath", "http://" + r.headers.get("host") + "/mall/mall/h5/commodity/" + c.getString("commodityNo"));
        }
        JSONObject kill = s.find("mallSecKills", "commodityNo", c.getString("commodityNo"));
        if (kill != null) {
            JSONObject bean = new JSONObject(true);
            long start = start(s, kill);
            long end = start + kill.getLongValue("lasts") * 1000;
            long now = System.currentTimeMillis();
            bean.put("skillId", kill.getString("skillId"));
            bean.put("state", state(s, kill));
            bean.put("remainedSeconds", Math.max(0, (start - now) / 1000));
            bean.put("remainedEndSeconds", Math.max(0, (end - now) / 1000));
            bean.put("remindFlag", r.account != null && remind(s, r, kill) != null ? 1 : 0);
            bean.put("remainedCnt", kill.getIntValue("stock"));
            bean.put("startTime", date(start));
            bean.put("endTime", date(end));
            bean.put("url", "");
            v.put("secKillFlag", 1);
            v.put("secSkill", bean);
            v.put("referencePrice", c.getIntValue("price"));
            v.put("price", kill.getIntValue("price"));
            v.put("stockNum", Math.min(stock, kill.getIntValue("stock")));
        }
        return v;
    }

    /** When a seckill starts: startsIn seconds after the store was first asked about it. */
    private static long start(Store s, JSONObject kill) {
        synchronized (s) {
            if (!kill.containsKey("startAt")) kill.put("startAt", System.currentTimeMillis() + kill.getLongValue("startsIn") * 1000);
        }
        return kill.getLongValue("startAt");
    }

    /** 0 not started, 1 running, 2 ended. */
    private static int state(Store s, JSONObject kill) {
        long start = start(s, kill);
        long now = System.currentTimeMillis();
        if (now < start) return 0;
        return now < start + kill.getLongValue("lasts") * 1000 ? 1 : 2;
    }

    private static String running(Store s, JSONObject kill) {
        int state = state(s, kill);
        if (state == 0) return "秒杀未开始";
        if (state == 2) return "秒杀已结束";
        if (kill.getIntValue("stock") < 1) return "已抢完";
        return null;
    }

    /** A seckill item of a page part (DailyInfo). */
    private static JSONObject killInfo(Store s, JSONObject kill) {
        long start = start(s, kill);
        long now = System.currentTimeMillis();
        JSONObject info = new JSONObject(true);
        info.put("price", kill.getIntValue("price"));
        JSONObject c = s.find("mallCommodities", "commodityNo", kill.getString("commodityNo"));
        info.put("originalPrice", c == null ? 0 : c.getIntValue("price"));
        info.put("remainedStartSeconds", Math.max(0, (start - now) / 1000));
        info.put("remainedEndSeconds", Math.max(0, (start + kill.getLongValue("lasts") * 1000 - now) / 1000));
        return info;
    }

    private static JSONObject remind(Store s, Req r, JSONObject kill) {
        for (JSONObject m : s.findAll("mallReminds", "account_id", account(r))) {
            if (kill.getString("skillId").equals(m.getString("skillId"))) return m;
        }
        return null;
    }

    // ---- cart ----

    private static JSONObject cartOf(Store s, Req r, String snapVersion) {
        for (JSONObject line : s.findAll("mallCarts", "account_id", account(r))) {
            if (snapVersion.equals(line.getString("snapVersion"))) return line;
        }
        return null;
    }

    /** A cart line as the app reads it (ShoppingCart); a sold-out spec is "SoldOut", not "Normal". */
    private static JSONObject cartLine(Store s, JSONObject line, Req r) {
        JSONObject spec = s.find("mallSpecs", "snapversion", line.getString("snapVersion"));
        if (spec == null) return null;
        JSONObject c = s.find("mallCommodities", "commodityNo", spec.getString("commodityno"));
        JSONObject v = new JSONObject(true);
        v.put("commoditySpecNo", spec.getString("commodityspecno"));
        v.put("commodityNo", c.getString("commodityNo"));
        v.put("commodityName", c.getString("commodityName"));
        v.put("commodityCategory", c.getString("category"));
        v.put("coverPic", img(r, spec.getString("coverpic")));
        v.put("snapVersion", spec.getString("snapversion"));
        v.put("specName", spec.getString("specname"));
        v.put("cnt", line.getIntValue("cnt"));
        v.put("stockNum", spec.getIntValue("stocknum"));
        v.put("price", spec.getIntValue("price"));
        v.put("maxBuyNum", spec.getIntValue("maxBuyNum"));
        v.put("commodityType", c.getIntValue("commodityType"));
        v.put("updateTime", line.getString("updateTime"));
        boolean normal = spec.getIntValue("stocknum") > 0;
        v.put("status", normal ? "Normal" : "SoldOut");
        v.put("statusName", normal ? "正常" : "售罄");
        return v;
    }

    /** Why a spec cannot be bought in that number, or null. */
    private static String over(JSONObject spec, int cnt) {
        if (spec == null) return "请选择商品规格";
        if (spec.getIntValue("maxBuyNum") > 0 && cnt > spec.getIntValue("maxBuyNum")) return "每人限购" + spec.getIntValue("maxBuyNum") + "件";
        if (cnt > spec.getIntValue("stocknum")) return "库存不足";
        return null;
    }

    private static int count(Req r) {
        try {
            return Integer.parseInt(r.p("count"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject count(int count) {
        JSONObject o = new JSONObject(true);
        o.put("count", count);
        return o;
    }

    // ---- orders ----

    /** An order to be confirmed (status 0), to the account's default address. */
    private static JSONObject newOrder(Store s, Req r) {
        JSONObject order = new JSONObject(true);
        String id = s.nextId();
        order.put("orderId", "O" + id);
        order.put("orderNo", "M" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.put("account_id", account(r));
        order.put("createTime", now());
        order.put("createdAt", System.currentTimeMillis());
        order.put("status", 0);
        order.put("payResult", 0);
        order.put("couponId", "");
        JSONObject address = null;
        for (JSONObject a : addresses(s, r)) {
            if (address == null || a.getIntValue("isDefault") == 1) address = a;
            if (a.getIntValue("isDefault") == 1) break;
        }
        order.put("addressId", address == null ? "" : address.getString("id"));
        order.put("lines", new JSONArray());
        s.add("mallOrders", order);
        return order;
    }

    /** A fee order for one of the spec, waiting for payment (status 1), sent to the address given (name, telNo, area, detailAddr). */
    static JSONObject feeOrder(Store s, Req r, String snapVersion, JSONObject address) {
        JSONObject spec = s.find("mallSpecs", "snapversion", snapVersion);
        JSONObject order = newOrder(s, r);
        order.getJSONArray("lines").add(line(spec, 1, spec.getIntValue("price")));
        order.put("address", address);
        order.put("status", 1);
        order.put("confirmedAt", System.currentTimeMillis());
        return order;
    }

    private static JSONObject line(JSONObject spec, int cnt, int price) {
        JSONObject line = new JSONObject(true);
        line.put("commoditySpecNo", spec.getString("commodityspecno"));
        line.put("snapVersion", spec.getString("snapversion"));
        line.put("cnt", cnt);
        line.put("price", price);
        line.put("msg", "");
        return line;
    }

    private static JSONObject own(Store s, Req r, String orderId) {
        JSONObject order = s.find("mallOrders", "orderId", orderId);
        return order != null && account(r).equals(order.getString("account_id")) ? order : null;
    }

    /** The goods total of an order. */
    private static int goods(JSONObject order) {
        int price = 0;
        for (Object o : order.getJSONArray("lines")) price += ((JSONObject) o).getIntValue("price") * ((JSONObject) o).getIntValue("cnt");
        return price;
    }

    /** The points an order costs. */
    private static int points(JSONObject order) {
        int points = 0;
        for (Object o : order.getJSONArray("lines")) points += ((JSONObject) o).getIntValue("integral") * ((JSONObject) o).getIntValue("cnt");
        return points;
    }

    /** A points good (of the points mall). */
    private static boolean pointsGoods(JSONObject c) {
        return "Integral".equals(c.getString("commodityKind"));
    }

    /**
     * Confirms an order the app has shown at the amount it sends (needPay against the order's
     * field): goods still in stock, an address for goods sent by post, points enough for points
     * goods (taken then). Nothing left to pay makes it paid at once. Gives the refusal, or null.
     */
    private static String confirm(Store s, Req r, JSONObject order, String needPay, String amountField) {
        if (order.getIntValue("status") != 0) return "订单已提交";
        JSONObject view = order(s, order, r);
        if (view.getIntValue("commodityType") == 0 && view.getString("area").isEmpty()) return "请选择收货地址";
        if (!String.valueOf(view.getIntValue(amountField)).equals(needPay)) return "订单金额有变化，请重新确认订单";
        for (Object o : order.getJSONArray("lines")) {
            JSONObject line = (JSONObject) o;
            String over = over(s.find("mallSpecs", "snapversion", line.getString("snapVersion")), line.getIntValue("cnt"));
            if (over != null) return over;
        }
        if (points(order) > r.account.getIntValue("integral")) return "积分不足";
        JSONObject coupon = s.find("mallCoupons", "id", order.getString("couponId"));
        if (coupon != null) {
            if (!usable(coupon, order, goods(order))) return "优惠券不可用";
            coupon.put("orderId", order.getString("orderId"));
        }
        integral(s, r, -points(order), "积分兑换");
        for (Object o : order.getJSONArray("lines")) {
            JSONObject line = (JSONObject) o;
            JSONObject spec = s.find("mallSpecs", "snapversion", line.getString("snapVersion"));
            spec.put("stocknum", spec.getIntValue("stocknum") - line.getIntValue("cnt"));
        }
        order.put("status", 1);
        order.put("confirmedAt", System.currentTimeMillis());
        if (view.getIntValue("duePayAfterChange") <= 0) {
            order.put("status", 4);
            order.put("payResult", 2);
        }
        return null;
    }

    /** Changes the account's points by number, kept as a points record; none for 0. */
    private static void integral(Store s, Req r, int number, String desc) {
        if (number == 0) return;
        r.account.put("integral", r.account.getIntValue("integral") + number);
        JSONObject record = new JSONObject(true);
        record.put("account_id", account(r));
        record.put("integralTypeDesc", desc);
        record.put("integralDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        record.put("number", number);
        s.add("integralRecords", record);
    }

    private static void restock(Store s, JSONObject order) {
        for (Object o : order.getJSONArray("lines")) {
            JSONObject line = (JSONObject) o;
            JSONObject spec = s.find("mallSpecs", "snapversion", line.getString("snapVersion"));
            spec.put("stocknum", spec.getIntValue("stocknum") + line.getIntValue("cnt"));
        }
        if (order.getBooleanValue("secKill")) {
            JSONObject kill = s.find("mallSecKills", "skillId", order.getString("skillId"));
            kill.put("stock", kill.getIntValue("stock") + order.getJSONArray("lines").getJSONObject(0).getIntValue("cnt"));
        }
    }

    /** An order as the app reads it (MallOrder), with its amounts worked out. */
    static JSONObject order(Store s, JSONObject order, Req r) {
        JSONObject v = new JSONObject(true);
        int status = order.getIntValue("status");
        v.put("orderId", order.getString("orderId"));
        v.put("orderNo", order.getString("orderNo"));
        v.put("createTime", order.getString("createTime"));
        v.put("status", status);
        v.put("statusDesc", status == 0 ? "待确认" : status == 1 ? "待付款" : status == 4 ? "待发货" : status == 9 ? "已取消" : "");
        v.put("payResult", order.getIntValue("payResult"));
        long waited = (System.currentTimeMillis() - order.getLongValue(order.containsKey("confirmedAt") ? "confirmedAt" : "createdAt")) / 1000;
        v.put("payRemainTime", status <= 1 ? Math.max(0, PAY_MINUTES * 60 - waited) : 0);
        JSONObject address = order.containsKey("address") ? order.getJSONObject("address")
                : s.find("freightAddresses", "id", order.getString("addressId"));
        v.put("name", address == null ? "" : address.getString("name"));
        v.put("telNo", address == null ? "" : address.getString("telNo"));
        v.put("area", address == null ? "" : address.getString("area"));
        v.put("detailAddr", address == null ? "" : address.getString("detailAddr"));
        JSONArray goods = new JSONArray();
        int freight = 0;
        int type = -1;
        for (Object o : order.getJSONArray("lines")) {
            JSONObject line = (JSONObject) o;
            JSONObject spec = s.find("mallSpecs", "snapversion", line.getString("snapVersion"));
            JSONObject c = s.find("mallCommodities", "commodityNo", spec.getString("commodityno"));
            JSONObject g = new JSONObject(true);
            g.put("commodityNo", c.getString("commodityNo"));
            g.put("commodityName", c.getString("commodityName"));
            g.put("coverPic", img(r, spec.getString("coverpic")));
            g.put("commoditySpecNo", line.getString("commoditySpecNo"));
            g.put("snapVersion", line.getString("snapVersion"));
            g.put("specName", spec.getString("specname"));
            g.put("cnt", line.getIntValue("cnt"));
            g.put("price", line.getIntValue("price"));
            g.put("integral", line.getIntValue("integral"));
            g.put("msg", line.getString("msg"));
            g.put("commodityType", c.getIntValue("commodityType"));
            g.put("commodityKind", c.getString("commodityKind"));
            g.put("secKillFlag", order.getBooleanValue("secKill") ? 1 : 0);
            g.put("supportRefundFlag", c.getBooleanValue("supportRefundFlag"));
            g.put("supportReplaceFlag", c.getBooleanValue("supportReplaceFlag"));
            goods.add(g);
            if (type < 0) type = c.getIntValue("commodityType");
            // Goods sent by post pay the highest freight among them; free delivery is 0.
            if (c.getIntValue("commodityType") == 0) freight = Math.max(freight, c.getIntValue("freightPrice"));
        }
        int price = goods(order);
        JSONObject coupon = s.find("mallCoupons", "id", order.getString("couponId"));
        int discount = coupon == null ? 0 : Math.min(coupon.getIntValue("money"), price);
        v.put("commodityType", Math.max(type, 0));
        v.put("price", price);
        v.put("freightPrice", freight);
        v.put("couponDiscountPrice", discount);
        v.put("preferentialPrice", discount);
        v.put("duePay", price + freight);
        v.put("duePayAfterChange", price + freight - discount);
        // Points only (1) or points and money (2), as the app shows an order's amount.
        v.put("integral", points(order));
        v.put("integralDiscountType", points(order) == 0 ? 0 : price + freight - discount > 0 ? 2 : 1);
        v.put("commodities", goods);
        JSONArray operates = new JSONArray();
        if (status == 1) {
            operates.add(operate("CANCEL", "取消订单", false));
            operates.add(operate("PAY", "立即支付", true));
        } else if (status == 9) {
            operates.add(operate("DELETEORDER", "删除订单", false));
        }
        v.put("operates", operates);
        return v;
    }

    static JSONObject operate(String no, String name, boolean obvious) {
        JSONObject o = new JSONObject(true);
        o.put("operateno", no);
        o.put("operatename", name);
        o.put("obvious", obvious);
        return o;
    }

    // ---- coupons ----

    /** Not used, not taken by another order, valid now, and the order's goods reach its minimum. */
    private static boolean usable(JSONObject coupon, JSONObject order, int goods) {
        if (coupon.getBooleanValue("used") || coupon.getIntValue("isValid") != 1) return false;
        String taken = coupon.getString("orderId");
        if (taken != null && !taken.isEmpty() && !taken.equals(order.getString("orderId"))) return false;
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (coupon.getString("starttime").compareTo(today) > 0 || coupon.getString("endtime").compareTo(today) < 0) return false;
        return goods >= coupon.getIntValue("usablemoney");
    }

    private static JSONObject coupon(JSONObject coupon) {
        JSONObject v = copy(coupon);
        v.remove("account_id");
        v.remove("used");
        return v;
    }

    // ---- addresses ----

    /** The account's addresses; one stored without an id gets one. */
    private static List<JSONObject> addresses(Store s, Req r) {
        List<JSONObject> mine = s.findAll("freightAddresses", "account_id", account(r));
        for (JSONObject a : mine) {
            synchronized (s) {
                if (a.getString("id") == null) a.put("id", s.nextId());
            }
        }
        return mine;
    }

    private static JSONObject address(Store s, Req r, String id) {
        for (JSONObject a : addresses(s, r)) if (a.getString("id").equals(id)) return a;
        return null;
    }

    /** An address as the app reads it (FreightAddress). */
    private static JSONObject addressView(JSONObject a) {
        JSONObject v = new JSONObject(true);
        v.put("id", a.getIntValue("id"));
        for (String k : new String[]{"name", "telNo", "provinceCode", "cityCode", "area", "detailAddr", "postCode"}) v.put(k, a.getString(k));
        v.put("defaultFlag", a.getIntValue("isDefault") == 1);
        return v;
    }

    // ---- common ----

    /** Where the app loads a stored picture from: this server, as the request reached it. */
    private static String img(Req r, String name) {
        return name == null || name.isEmpty() ? "" : "http://" + r.headers.get("host") + "/mall/mall/img/" + name;
    }

    /** A small picture of one colour, told apart by its name. */
    private static byte[] picture(String name) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString());
    }

    private static String account(Req r) {
        return r.account.getString("account_id");
    }

    private static String now() {
        return date(System.currentTimeMillis());
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String notSignedIn() {
        return Backend.fail("401", "请先登录");
    }
}
