/*
 * Stand-in for the operator's backend (not the real servers): the work-order (工单) paths of the
 * complaint screens. A signed-in user's work orders by status, one order's detail, a new
 * proof-material order (证明材料上传) and a new deposit-machine order (圈存机故障), whose photos
 * must have been uploaded first (uploadFile, see AccountPaths); and the map search the
 * deposit-machine form picks its service area with.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class FaultPaths implements Backend.Paths {

    /** Work-order kinds as the detail screen shows them: 2 故障照片, 3 材料信息. */
    static final int TYPE_DEPOSITE = 2;
    static final int TYPE_EVIDENCE = 3;

    @Override
    public void register(Backend b) {
        Store s = b.store;

        b.on("api", "v1/etc/workSheet/getUserEtcWrokSheetList", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            int status = r.has("status") ? Integer.parseInt(r.p("status")) : -1;
            int type = r.has("type") ? Integer.parseInt(r.p("type")) : -1;
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject sheet : s.findAll("workSheets", "account_id", r.account.getString("account_id"))) {
                if (status != -1 && sheet.getIntValue("status") != status) continue;
                if (type != -1 && sheet.getIntValue("type") != type) continue;
                mine.add(sheet);
            }
            // Newest first (ids grow with time, so they settle orders sent in the same second).
            mine.sort((x, y) -> {
                int byTime = y.getString("create_time").compareTo(x.getString("create_time"));
                return byTime != 0 ? byTime : Long.compare(y.getLongValue("trouble_id"), x.getLongValue("trouble_id"));
            });
            return Backend.ok(Backend.page(mine, r), mine.size());
        });

        b.on("api", "v1/etc/workSheet/getEtcWrokSheetDetail", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            JSONObject sheet = s.find("workSheets", "trouble_id", r.p("trouble_id"));
            if (sheet == null || !r.account.getString("account_id").equals(sheet.getString("account_id"))) {
                return Backend.fail("404", "工单不存在");
            }
            return Backend.ok(sheet);
        });

        b.on("api", "v1/etc/workSheet/addEtcEvidenceWrokSheet", r -> {
            String wrong = common(r, s);
            if (wrong != null) return Backend.fail("400", wrong);
            if (!r.has("deposite_failure_reason")) return Backend.fail("400", "请选择材料类型");
            JSONObject sheet = newSheet(r, s, TYPE_EVIDENCE, "证明材料上传");
            sheet.put("deposite_failure_reason", r.p("deposite_failure_reason"));
            sheet.put("trouble_time", sheet.getString("create_time"));
            s.add("workSheets", sheet);
            return Backend.ok(sheet);
        });

        b.on("api", "v1/etc/workSheet/addEtcDepositeWrokSheet", r -> {
            String wrong = common(r, s);
            if (wrong != null) return Backend.fail("400", wrong);
            String[][] needed = {{"eacrd_no", "请先绑定ETC卡"}, {"trouble_time", "请选择故障发生时间"},
                    {"location_name", "请选择服务区"}, {"deposite_bank", "请选择充值银行"}, {"deposite_moneys", "请输入充值金额"}};
            for (String[] field : needed) {
                if (!r.has(field[0])) return Backend.fail("400", field[1]);
            }
            String[] moneys = r.p("deposite_moneys").split(",");
            if (!String.valueOf(moneys.length).equals(r.p("deposite_times"))) {
                return Backend.fail("400", "充值次数与充值金额不符");
            }
            double total = 0;
            for (String m : moneys) {
                if (!m.matches("\\d+(\\.\\d+)?")) return Backend.fail("400", "充值金额无效");
                total += Double.parseDouble(m);
            }
            String inMoney = r.has("deposite_sucess_inmoney") ? r.p("deposite_sucess_inmoney") : "0";
            if (!inMoney.matches("\\d+(\\.\\d+)?")) return Backend.fail("400", "实际到账金额无效");
            JSONObject sheet = newSheet(r, s, TYPE_DEPOSITE, "圈存机故障");
            for (String field : new String[]{"eacrd_owner", "eacrd_no", "eacrd_type", "trouble_time", "location_name",
                    "direction_from", "direction_end", "deposite_bank", "deposite_moneys"}) {
                sheet.put(field, r.p(field));
            }
            sheet.put("deposite_times", moneys.length);
            sheet.put("deposite_recharge_money", total);
            sheet.put("deposite_sucess_inmoney", Double.parseDouble(inMoney));
            s.add("workSheets", sheet);
            return Backend.ok(sheet);
        });

        // Places by keyword: the name of a kind ("收费站" 2, "服务区" 3) lists that kind; other text
        // matches names (a trailing kind name limits the kind). Each as {type, value: Facilities}.
        b.on("api", "v1/lk/info/mapsearch3", r -> {
            String keyword = r.p("keyword");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : s.list("mapPlaces")) {
                JSONObject place = (JSONObject) o;
                int type = place.getIntValue("type");
                String kind = type == 2 ? "收费站" : type == 3 ? "服务区" : "";
                String name = place.getJSONObject("value").getString("name");
                String word = !kind.isEmpty() && keyword.endsWith(kind) ? keyword.substring(0, keyword.length() - kind.length()) : null;
                boolean match = keyword.equals(kind) || (!keyword.isEmpty() && name.contains(keyword))
                        || (word != null && !word.isEmpty() && name.contains(word));
                if (!match) continue;
                JSONObject bean = new JSONObject(true);
                bean.put("type", type);
                bean.put("value", place.getJSONObject("value").toJSONString());
                found.add(bean);
            }
            return Backend.ok(Backend.page(found, r), found.size());
        });
    }

    /** What the two kinds of order both need: a session, the contact, the plate, stored photos. */
    private static String common(Req r, Store s) {
        if (r.account == null) return "请先登录";
        if (!r.has("user_name")) return "请填写您的姓名";
        if (!r.has("user_mobile")) return "请填写您的手机号";
        if (!r.p("user_sex").matches("[01]")) return "请选择性别";
        if (!r.has("plate_code")) return "请填写车牌号码";
        if (!r.has("paths")) return "请上传照片";
        for (String path : r.p("paths").split(",")) {
            if (s.find("files", "path", path) == null) return "照片未上传：" + path;
        }
        return null;
    }

    private static JSONObject newSheet(Req r, Store s, int type, String typeName) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONObject sheet = new JSONObject(true);
        String id = s.nextId();
        sheet.put("trouble_id", id);
        sheet.put("sheet_id", "WS" + id);
        sheet.put("account_id", r.account.getString("account_id"));
        sheet.put("type", type);
        sheet.put("type_name", typeName);
        sheet.put("status", 0);
        sheet.put("user_name", r.p("user_name"));
        sheet.put("user_sex", Integer.parseInt(r.p("user_sex")));
        sheet.put("user_mobile", r.p("user_mobile"));
        sheet.put("plate_code", r.p("plate_code"));
        sheet.put("trouble_description", r.p("trouble_description"));
        sheet.put("file_path", r.p("paths"));
        sheet.put("lng", r.has("lng") ? Double.parseDouble(r.p("lng")) : 0);
        sheet.put("lat", r.has("lat") ? Double.parseDouble(r.p("lat")) : 0);
        sheet.put("create_time", now);
        sheet.put("update_time", now);
        return sheet;
    }
}
