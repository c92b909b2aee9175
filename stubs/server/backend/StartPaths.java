/*
 * Stand-in for the operator's backend (not the real servers): what the app asks when it starts and
 * on its main tabs. The home and ETC pages are built from page parts ("startPageParts": pageCd,
 * partCd, title, content, items, and for a part shown in one city only its cityName; the news
 * items name a sense of "newsSenses" by refId and get its title, time and comment count); the
 * mall page's parts are MallPaths'. Also the settings read at start ("properties"), the app's
 * releases rolled out by vendor or model ("appReleases"), the announcements ("appAnnounces"),
 * the unread push messages, the account's statistics, the daily sign-in ("signIns", points from
 * "signInSetting") and the mall order counts.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class StartPaths implements Backend.Paths {

    @Override
    public void register(final Backend b) {
        final Store s = b.store;

        // ---- pages: the home page per city, the ETC page ----
        b.on("biz", "common/v1/pagepart/getPagePartConfig",
                r -> "Page_Home".equals(r.p("pageCd")) || "Page_Etc".equals(r.p("pageCd")), r -> {
                    List<JSONObject> parts = new ArrayList<>();
                    for (JSONObject part : s.findAll("startPageParts", "pageCd", r.p("pageCd"))) {
                        String city = part.getString("cityName");
                        if (city != null && !city.equals(r.p("cityName"))) continue;
                        JSONObject out = (JSONObject) part.clone();
                        out.remove("pageCd");
                        out.remove("cityName");
                        JSONArray items = new JSONArray();
                        for (Object o : part.getJSONArray("items")) items.add(item(s, r, (JSONObject) o));
                        out.put("items", items);
                        parts.add(out);
                    }
                    return Backend.ok(parts);
                });

        // ---- a carousel picture of a page (the app asks it as Carousel or Message, refType Detail,
        // refId its configItemId): the module the picture leads to, or its web page ----
        b.on("biz", "common/v1/pagepart/getModuleDetail", r -> "Detail".equals(r.p("refType"))
                && ("Carousel".equals(r.p("moduleCd")) || "Message".equals(r.p("moduleCd")))
                && configItem(s, r.p("refId")) != null, r -> {
            JSONObject item = configItem(s, r.p("refId"));
            String module = item.getString("moduleCd") == null ? "" : item.getString("moduleCd");
            JSONObject out = new JSONObject(true);
            out.put("moduleCd", module.isEmpty() ? "H5" : module);
            out.put("refType", item.getString("refType") == null ? "" : item.getString("refType"));
            out.put("refId", item.getString("refId") == null ? "" : item.getString("refId"));
            out.put("h5Url", absolute(r, item.getString("h5Url")));
            out.put("showLogin", 0);
            return Backend.ok(out);
        });

        // ---- settings read at start ----
        b.on("api", "v1/system/getPropertiesByKey", r -> {
            if (!r.has("key")) return Backend.fail("400", "缺少配置项");
            Object value = s.object("properties").get(r.p("key"));
            if (value == null) return Backend.fail("404", "配置项不存在");
            return Backend.ok(value);
        });

        // ---- version check: the newest release rolled out to this device's vendor or model ----
        b.on("api", "v1/system/checkVersion", r -> {
            if (!r.has("model") && !r.has("vendor")) return Backend.fail("400", "缺少设备信息");
            JSONObject release = null;
            for (Object o : s.list("appReleases")) {
                JSONObject rel = (JSONObject) o;
                if (rolledOutTo(rel, r) && (release == null || rel.getIntValue("versionCode") > release.getIntValue("versionCode"))) {
                    release = rel;
                }
            }
            JSONObject msg = new JSONObject(true);
            msg.put("needUpdate", release != null);
            msg.put("isUpdate", release != null && release.getBooleanValue("force"));
            msg.put("updateLog", release == null ? "" : release.getString("updateLog"));
            msg.put("downloadUrl", release == null ? "" : absolute(r, release.getString("downloadUrl")));
            msg.put("useStoreUpdate", release == null ? 0 : release.getIntValue("useStoreUpdate"));
            msg.put("storePageName", release == null ? "" : release.getString("storePageName"));
            return Backend.ok(msg);
        });

        // ---- announcement: the newest one after the last one the device was shown ----
        b.on("biz", "ad/v1/popup/getAppAnnounce", r -> {
            long last = r.p("lastPopupId").matches("\\d+") ? Long.parseLong(r.p("lastPopupId")) : -1;
            JSONObject newest = null;
            for (Object o : s.list("appAnnounces")) {
                JSONObject a = (JSONObject) o;
                if (!a.getBooleanValue("online") || a.getLongValue("id") <= last) continue;
                if (newest == null || a.getLongValue("id") > newest.getLongValue("id")) newest = a;
            }
            if (newest == null) return Backend.ok(null);
            JSONObject notice = (JSONObject) newest.clone();
            notice.remove("online");
            JSONObject item = notice.getJSONObject("configItemBean");
            if (item != null) item.put("imgUrl", absolute(r, item.getString("imgUrl")));
            return Backend.ok(notice);
        });

        // ---- unread push messages of this device or the signed-in account ----
        b.on("biz", "system/v1/push/getMyUnreadPushMessageCnt", r -> {
            int unread = 0;
            for (Object o : s.list("pushMessages")) {
                JSONObject m = (JSONObject) o;
                boolean mine = (r.has("tokenId") && r.p("tokenId").equals(m.getString("tokenId")))
                        || (r.account != null && r.account.getString("account_id").equals(m.getString("account_id")));
                if (mine && !m.getBooleanValue("read")) unread++;
            }
            return Backend.ok(unread);
        });

        // ---- the account's numbers on the "我的" tab ----
        b.on("api", "v1/system/getPersonalStatistics", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            String id = r.account.getString("account_id");
            int coupons = 0;
            String now = LocalDateTime.now().toString().replace('T', ' ');
            for (String list : new String[]{"mallCoupons", "bizCoupons"}) {
                for (JSONObject c : s.findAll(list, "account_id", id)) {
                    if (!c.getBooleanValue("used") && now.compareTo(c.getString("endtime")) <= 0) coupons++;
                }
            }
            JSONObject msg = new JSONObject(true);
            msg.put("integralNum", r.account.getIntValue("integral"));
            msg.put("couponCnt", coupons);
            msg.put("vehicleCnt", s.findAll("vehicles", "account_id", id).size());
            msg.put("signInFlag", signedInToday(s, id) ? 1 : 0);
            return Backend.ok(msg);
        });

        // ---- daily sign-in: once a day, for the points of signInSetting ----
        b.on("api", "v1/system/signIn", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            String id = r.account.getString("account_id");
            if (signedInToday(s, id)) return Backend.fail("400", "今日已签到");
            int points = s.object("signInSetting").getIntValue("points");
            JSONObject sign = new JSONObject(true);
            sign.put("account_id", id);
            sign.put("date", LocalDate.now().toString());
            sign.put("points", points);
            s.add("signIns", sign);
            r.account.put("integral", r.account.getIntValue("integral") + points);
            return Backend.ok(points);
        });

        // ---- the account's mall orders waiting on each step ----
        b.on("mall", "/mall/v1/profile/getOrderStatistics", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            String id = r.account.getString("account_id");
            int pay = 0, deliver = 0, receive = 0, aftersale = 0;
            for (JSONObject o : s.findAll("mallOrders", "account_id", id)) {
                if (o.getBooleanValue("deleted")) continue;
                int status = o.getIntValue("status");
                boolean refunding = o.getIntValue("refundStatus") == 1;
                // 1 waits for its payment, 4 for the shop to send it (unless a refund is asked),
                // 5 (sent) for its receipt; a refund asked counts with the after-sales
                if (status == 1) pay++;
                else if (status == 4 && !refunding) deliver++;
                else if (status == 5) receive++;
                if (refunding) aftersale++;
            }
            for (JSONObject a : s.findAll("mallAftersales", "account_id", id)) {
                if (!a.getBooleanValue("finished")) aftersale++;
            }
            JSONObject counts = new JSONObject(true);
            counts.put("waitPayNum", pay);
            counts.put("waitDeliveredNum", deliver);
            counts.put("waitReceiptNum", receive);
            counts.put("waitAftersaleNum", aftersale);
            return Backend.ok(counts);
        });
    }

    /** A page item as the app reads it; a news item gets its sense's title, time (epoch seconds) and comments. */
    private static JSONObject item(Store s, Req r, JSONObject item) {
        JSONObject out = (JSONObject) item.clone();
        out.put("imgUrl", absolute(r, item.getString("imgUrl")));
        JSONObject sense = "SenseDetail".equals(item.getString("refType")) ? s.find("newsSenses", "id", item.getString("refId")) : null;
        if (sense != null) {
            out.put("title", sense.getString("title"));
            if (out.getString("imgUrl").isEmpty()) out.put("imgUrl", absolute(r, sense.getString("cover")));
            JSONObject info = out.getJSONObject("bizInfo") == null ? new JSONObject(true) : (JSONObject) out.getJSONObject("bizInfo").clone();
            info.put("newsPublishTime", sense.getLongValue("createAt"));
            info.put("commentCnt", s.findAll("newsReplies", "targetId", sense.getString("id")).size());
            out.put("bizInfo", info);
        }
        return out;
    }

    /** The page item whose configItemId is the given one, or null. */
    private static JSONObject configItem(Store s, String id) {
        if (!id.matches("\\d+")) return null;
        for (Object p : s.list("startPageParts")) {
            for (Object o : ((JSONObject) p).getJSONArray("items")) {
                JSONObject item = (JSONObject) o;
                if (item.containsKey("configItemId") && id.equals(item.getString("configItemId"))) return item;
            }
        }
        return null;
    }

    /** A release is for everybody when it names no vendor and no model, else for those named. */
    private static boolean rolledOutTo(JSONObject release, Req r) {
        JSONArray vendors = release.getJSONArray("vendors");
        JSONArray models = release.getJSONArray("models");
        boolean anyone = (vendors == null || vendors.isEmpty()) && (models == null || models.isEmpty());
        return anyone || (vendors != null && vendors.contains(r.p("vendor"))) || (models != null && models.contains(r.p("model")));
    }

    private static boolean signedInToday(Store s, String accountId) {
        String today = LocalDate.now().toString();
        for (JSONObject sign : s.findAll("signIns", "account_id", accountId)) {
            if (today.equals(sign.getString("date"))) return true;
        }
        return false;
    }

    /** A path on this stand-in ("/...") as a whole address; anything else as it is. */
    static String absolute(Req r, String url) {
        if (url == null) return "";
        return url.startsWith("/") ? "http://" + r.headers.get("host") + url : url;
    }
}
