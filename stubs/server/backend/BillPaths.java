/*
 * Stand-in for the operator's backend (not the real servers): ETC card bills, toll rates, regions
 * and service outlets.
 * - "etcBills": one card's passages, top-ups and small payments, each with plateCode, type
 *   (1 passage with entry and exit, 2 passage at one station, 3 top-up, 4 small payment), money and
 *   a time given as monthOffset (0 = this month, -1 = last month) plus day ("dd HH:mm:ss"), so the
 *   seed always has a bill this month. The signed-in account sees the bills of its own cards
 *   ("etcCars").
 * - "tollStations" (Facilities fields), "tollDistances" (the road distance between two stations)
 *   and "tollTariff" (yuan per km by vehicle class, the ETC discount, the weight limit by axles):
 *   a toll is the distance times the class's rate, rounded to whole yuan.
 * - "regions": provinces (level "1") and their cities (level "2", parent, centre lng/lat).
 * - "serviceOutlets": CustomerService fields with the region code qybm.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

final class BillPaths implements Backend.Paths {

    @Override
    public void register(final Backend b) {
        final Store s = b.store;

        // ---- bills ------------------------------------------------------------------------------

        b.on("api", "v1/etc/query/getMyVehicleList", r -> {
            if (r.account == null) return notSignedIn();
            return Backend.ok(s.findAll("etcCars", "account_id", r.account.getString("account_id")));
        });

        b.on("api", "v1/etc/bill/getMyEtcMonthStatistic", r -> {
            String refused = checkCard(s, r);
            if (refused != null) return Backend.fail("400", refused);
            int total = 0, recharge = 0, passage = 0, micro = 0;
            BigDecimal rechargeMoney = BigDecimal.ZERO, passageMoney = BigDecimal.ZERO, microMoney = BigDecimal.ZERO;
            for (JSONObject bill : bills(s, r.p("plateCode"), r.p("month"))) {
                BigDecimal money = bill.getBigDecimal("money");
                int type = bill.getIntValue("type");
                total++;
                if (type == 3) {
                    recharge++;
                    rechargeMoney = rechargeMoney.add(money);
                } else if (type == 4) {
                    micro++;
                    microMoney = microMoney.add(money);
                } else {
                    passage++;
                    passageMoney = passageMoney.add(money);
                }
            }
            JSONObject st = new JSONObject(true);
            st.put("totalCnt", total);
            st.put("rechargeCnt", recharge);
            st.put("rechargeMoney", yuan(rechargeMoney));
            st.put("consumeCnt", passage + micro);
            st.put("consumeMoney", yuan(passageMoney.add(microMoney)));
            st.put("highTrafficCnt", passage);
            st.put("highTrafficMoney", yuan(passageMoney));
            st.put("microPayCnt", micro);
            st.put("microPayMoney", yuan(microMoney));
            return Backend.ok(st);
        });

        // billType 0 all, 1 top-ups, 3 passages, 4 small payments; newest first, by pageNo/pageSize.
        b.on("api", "v1/etc/bill/getMyEtcMonthBill", r -> {
            String refused = checkCard(s, r);
            if (refused != null) return Backend.fail("400", refused);
            String billType = r.has("billType") ? r.p("billType") : "0";
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject bill : bills(s, r.p("plateCode"), r.p("month"))) {
                int type = bill.getIntValue("type");
                boolean match = billType.equals("0") || (billType.equals("1") && type == 3)
                        || (billType.equals("3") && (type == 1 || type == 2)) || (billType.equals("4") && type == 4);
                if (match) found.add(bill);
            }
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject x, JSONObject y) {
                    return y.getString("opton").compareTo(x.getString("opton"));
                }
            });
            return Backend.ok(Backend.page(found, r), found.size());
        });

        // ---- toll rates -------------------------------------------------------------------------

        b.on("api", "v1/etc/query/validateCalcEtcRate", r -> s.object("tollTariff").getBooleanValue("open")
                ? Backend.ok(null) : Backend.fail("300", "费率计算服务暂未开放"));

        b.on("api", "v1/system/findNearbyStation", r -> {
            Double lng = coordinate(r.p("lng")), lat = coordinate(r.p("lat"));
            if (lng == null || lat == null) return Backend.fail("400", "无法获取您的位置");
            List<JSONObject> near = byDistance(stations(s), lng, lat);
            return near.isEmpty() ? Backend.fail("404", "附近没有收费站") : Backend.ok(near.get(0));
        });

        // Stations whose name holds the text (all when empty), nearest first when a location is sent.
        b.on("api", "v1/system/findStationList", r -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject st : stations(s)) {
                if (st.getString("name").contains(r.p("name").trim())) found.add(st);
            }
            Double lng = coordinate(r.p("lng")), lat = coordinate(r.p("lat"));
            if (lng != null && lat != null) found = byDistance(found, lng, lat);
            return Backend.ok(Backend.page(found, r), found.size());
        });

        b.on("api", "v1/etc/query/calcEtcRate", r -> {
            JSONObject tariff = s.object("tollTariff");
            JSONObject in = s.find("tollStations", "stationid", r.p("inStationId"));
            JSONObject out = s.find("tollStations", "stationid", r.p("outStationId"));
            if (in == null || out == null) return Backend.fail("400", "请选择起点和终点收费站");
            if (in == out) return Backend.fail("400", "起点和终点收费站相同");
            Integer km = distance(s, in.getIntValue("stationid"), out.getIntValue("stationid"));
            if (km == null) return Backend.fail("404", "未找到两站之间的里程");
            String vehicleType = r.p("vehicleType");
            BigDecimal perKm = tariff.getJSONObject("perKm").getBigDecimal(vehicleType);
            boolean truck = vehicleType.startsWith("Truck");
            if (perKm == null || !r.p("carKind").equals(truck ? "2" : "1")) return Backend.fail("400", "车型不正确");
            if (truck) {
                BigDecimal limit = tariff.getJSONObject("axleLimits").getBigDecimal(r.p("axleNumber"));
                if (limit == null) return Backend.fail("400", "请选择车辆轴数");
                if (!r.p("weight").matches("[1-9][0-9]*")) return Backend.fail("400", "请填写车辆重量");
                if (new BigDecimal(r.p("weight")).compareTo(limit) > 0) {
                    return Backend.fail("400", "车货总重超过" + limit.toPlainString() + "吨，超限车辆禁止驶入高速公路");
                }
            }
            BigDecimal total = perKm.multiply(new BigDecimal(km)).setScale(0, RoundingMode.HALF_UP);
            BigDecimal etc = total.multiply(tariff.getBigDecimal("etcDiscount")).setScale(2, RoundingMode.HALF_UP);
            JSONObject rate = new JSONObject(true);
            rate.put("distanceDesc", km + "公里");
            rate.put("totalMnyDesc", total.toPlainString() + "元");
            rate.put("discountMnyDesc", etc.toPlainString() + "元");
            return Backend.ok(rate);
        });

        // ---- regions ----------------------------------------------------------------------------

        b.on("api", "system/getXzqhList", r -> {
            String code = r.p("xzqhCode");
            if (!code.isEmpty() && s.find("regions", "xzqhCode", code) == null) {
                return Backend.fail("404", "没有该行政区划");
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject region : s.findAll("regions", "parent", code)) {
                JSONObject area = new JSONObject(true);
                area.put("xzqhCode", region.getString("xzqhCode"));
                area.put("xzqhName", region.getString("xzqhName"));
                area.put("level", region.getString("level"));
                found.add(area);
            }
            return Backend.ok(found);
        });

        // The city whose centre is nearest to x = lng, y = lat (within 100 km), as "省 市".
        b.on("api", "system/getLocation", r -> {
            Double lng = coordinate(r.p("x")), lat = coordinate(r.p("y"));
            if (lng == null || lat == null) return Backend.fail("400", "无法获取您的位置");
            List<JSONObject> cities = new ArrayList<>();
            for (Object o : s.list("regions")) {
                if ("2".equals(((JSONObject) o).getString("level"))) cities.add((JSONObject) o);
            }
            List<JSONObject> near = byDistance(cities, lng, lat);
            if (near.isEmpty() || km(near.get(0), lng, lat) > 100) return Backend.fail("404", "未能识别您所在的地区");
            JSONObject city = near.get(0);
            JSONObject province = s.find("regions", "xzqhCode", city.getString("parent"));
            JSONObject area = new JSONObject(true);
            area.put("xzqhCode", city.getString("xzqhCode"));
            area.put("xzqhName", province.getString("xzqhName") + " " + city.getString("xzqhName"));
            area.put("level", city.getString("level"));
            return Backend.ok(area);
        });

        // ---- service outlets --------------------------------------------------------------------

        // The outlets of region qybm, nearest first with their distance in km when a location is
        // sent, by pageNumber / pageSize.
        b.on("api", "v1/etc/query/getKfStationPage", r -> {
            if (!r.has("qybm")) return Backend.fail("400", "请选择区域");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject outlet : s.findAll("serviceOutlets", "qybm", r.p("qybm"))) {
                found.add(new JSONObject(new LinkedHashMap<String, Object>(outlet)));
            }
            Double lng = coordinate(r.p("lng")), lat = coordinate(r.p("lat"));
            if (lng != null && lat != null) {
                found = byDistance(found, lng, lat);
                for (JSONObject outlet : found) {
                    outlet.put("distance", new BigDecimal(km(outlet, lng, lat)).setScale(1, RoundingMode.HALF_UP).toPlainString());
                }
            }
            int no = r.has("pageNumber") ? Integer.parseInt(r.p("pageNumber")) : 1;
            int size = r.has("pageSize") ? Integer.parseInt(r.p("pageSize")) : 15;
            int from = Math.min(found.size(), Math.max(0, (no - 1) * size));
            return Backend.ok(new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))), found.size());
        });
    }

    /** Null when the signed-in account holds the card of plateCode and month is "yyyy-MM". */
    private static String checkCard(Store s, Req r) {
        if (r.account == null) return "请先登录";
        if (!r.has("plateCode")) return "车牌号不能为空";
        if (!r.p("month").matches("\\d{4}-(0[1-9]|1[0-2])")) return "月份格式不正确";
        for (JSONObject car : s.findAll("etcCars", "cardvehplate", r.p("plateCode"))) {
            if (r.account.getString("account_id").equals(car.getString("account_id"))) return null;
        }
        return "未查询到该车辆的ETC卡";
    }

    /** The card's bills of that month (yyyy-MM), as RealTimeBill fields with their times filled in. */
    private static List<JSONObject> bills(Store s, String plateCode, String month) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject seed : s.findAll("etcBills", "plateCode", plateCode)) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, seed.getIntValue("monthOffset"));
            String billMonth = new SimpleDateFormat("yyyy-MM").format(c.getTime());
            if (!billMonth.equals(month)) continue;
            JSONObject bill = new JSONObject(true);
            bill.put("type", seed.getIntValue("type"));
            bill.put("cardvehplate", plateCode);
            bill.put("stationname", seed.getString("stationname"));
            bill.put("instationname", seed.getString("instationname"));
            bill.put("optdesc", seed.getString("optdesc"));
            bill.put("money", seed.getBigDecimal("money").setScale(2, RoundingMode.HALF_UP).toPlainString());
            bill.put("opton", billMonth + "-" + seed.getString("day"));
            if (seed.containsKey("inDay")) bill.put("inoperateon", billMonth + "-" + seed.getString("inDay"));
            out.add(bill);
        }
        return out;
    }

    private static String yuan(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static List<JSONObject> stations(Store s) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("tollStations")) out.add((JSONObject) o);
        return out;
    }

    /** The road distance in km between two stations, in either direction, or null. */
    private static Integer distance(Store s, int a, int b) {
        for (Object o : s.list("tollDistances")) {
            JSONArray pair = ((JSONObject) o).getJSONArray("stations");
            if ((pair.getIntValue(0) == a && pair.getIntValue(1) == b) || (pair.getIntValue(0) == b && pair.getIntValue(1) == a)) {
                return ((JSONObject) o).getInteger("km");
            }
        }
        return null;
    }

    /** A sent coordinate, or null when it is missing, not a number or 0 (no location fix yet). */
    private static Double coordinate(String text) {
        try {
            double v = Double.parseDouble(text);
            return v == 0 ? null : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<JSONObject> byDistance(List<JSONObject> places, final double lng, final double lat) {
        List<JSONObject> out = new ArrayList<>(places);
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject x, JSONObject y) {
                return Double.compare(km(x, lng, lat), km(y, lng, lat));
            }
        });
        return out;
    }

    /** Great-circle distance in km from the place's lng/lat to the point. */
    private static double km(JSONObject place, double lng, double lat) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(place.getDoubleValue("lat"));
        double dp = p2 - p1, dl = Math.toRadians(place.getDoubleValue("lng") - lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String notSignedIn() {
        return Backend.fail("401", "请先登录");
    }
}
