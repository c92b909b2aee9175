/*
 * Stand-in for the operator's backend (not the real servers): the garage. Each signed-in account
 * binds vehicles ("vehicles": Vehicle fields with account_id); the operator's ETC cards
 * ("etcCars": EtcCar fields, the plate in cardvehplate, the reserved phone in phoneNumber) mark
 * a bound plate as an ETC vehicle, which its owner confirms with an SMS code sent to that phone.
 * The vehicle settings (colours, provinces, use types) are "vehicleConfig". Licence photos are
 * read by LicencePhoto and kept in "files".
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class VehiclePaths implements Backend.Paths {

    @Override
    public void register(final Backend b) {
        final Store s = b.store;

        b.on("api", "v3/system/getVehicleConfig", r -> Backend.ok(s.object("vehicleConfig")));

        b.on("biz", "vehicle/v1/bind/listAppVehicleBinds", r -> {
            if (r.account == null) return notSignedIn();
            List<JSONObject> mine = garage(s, r.account);
            if (r.has("etcValidateFlag")) {
                List<JSONObject> some = new ArrayList<>();
                for (JSONObject v : mine) if (r.p("etcValidateFlag").equals(v.getString("etcValidateFlag"))) some.add(v);
                mine = some;
            }
            return Backend.ok(Backend.page(mine, r), mine.size());
        });

        b.on("api", "v3/system/getVehicleBindList", r -> {
            if (r.account == null) return notSignedIn();
            List<JSONObject> mine = garage(s, r.account);
            return Backend.ok(Backend.page(mine, r), mine.size());
        });

        b.on("biz", "vehicle/v1/bind/getAppVehicleBind", r -> {
            if (r.account == null) return notSignedIn();
            if (!r.has("cardVehplate")) return Backend.fail("400", "车牌号不能为空");
            JSONObject v = binding(s, r.account, r.p("cardVehplate"));
            // A plate the account has not bound is a good answer without a vehicle.
            return v == null ? Backend.fail("200", "未绑定该车辆") : Backend.ok(v);
        });

        b.on("biz", "vehicle/v1/bind/saveAppVehicleBind", r -> save(s, r, new String[]{"vin", "engineNo",
                "registerDate", "insuranceDate", "modelBrand", "useType", "vehicleFacePath", "vehicleBackPath"}));

        b.on("biz", "vehicle/v1/bind/saveBizVehicle", r -> {
            if (r.p("vin").length() < 6) return Backend.fail("400", "请输入正确的车架号");
            if (r.p("engineNo").length() < 6) return Backend.fail("400", "请输入正确的发动机号");
            return save(s, r, new String[]{"vin", "engineNo", "vehicleFacePath", "vehicleBackPath"});
        });

        b.on("api", "v3/system/delVehicleBind", r -> {
            if (r.account == null) return notSignedIn();
            if (!r.has("cardvehplate")) return Backend.fail("400", "车牌号不能为空");
            JSONObject v = binding(s, r.account, r.p("cardvehplate"));
            if (v == null) return Backend.fail("500", "未找到该车辆");
            s.remove("vehicles", v);
            return Backend.ok(v);
        });

        b.on("api", "v1/etc/query/syncEtcInfo", r -> {
            if (!r.has("account_id") || r.account == null) return Backend.fail("400", "请先登录");
            List<JSONObject> synced = new ArrayList<>();
            for (JSONObject card : s.findAll("etcCars", "account_id", r.account.getString("account_id"))) {
                JSONObject v = binding(s, r.account, card.getString("cardvehplate"));
                if (v == null) {
                    v = new JSONObject();
                    v.put("id", s.nextId());
                    v.put("account_id", r.account.getString("account_id"));
                    v.put("cardVehplate", card.getString("cardvehplate"));
                    v.put("isDefault", 0);
                    s.add("vehicles", v);
                }
                // The account's own cards need no SMS confirmation.
                markEtc(v, card);
                v.put("etcValidateFlag", 1);
                synced.add(v);
            }
            return Backend.ok(synced);
        });

        b.on("api", "v1/pagepart/uploadFile", r -> {
            if (r.account == null) return notSignedIn();
            byte[] photo = r.files.get("DrivingLicense");
            if (photo == null || photo.length == 0) return Backend.fail("400", "请上传行驶证照片");
            JSONObject file = new JSONObject();
            String name = r.fileNames.get("DrivingLicense");
            file.put("path", "/upload/" + r.p("moduleCd") + "/" + s.nextId() + ".jpg");
            file.put("name", name);
            file.put("original", name);
            file.put("size", photo.length);
            file.put("account_id", r.account.getString("account_id"));
            s.add("files", file);
            JSONObject read = new JSONObject();
            read.put("path", file.getString("path"));
            read.put("name", name);
            read.put("size", photo.length);
            Map<String, String> fields = LicencePhoto.read(photo);
            for (Map.Entry<String, String> f : fields.entrySet()) read.put(f.getKey(), f.getValue());
            return Backend.ok(Collections.singletonList(read));
        });

        b.on("api", "v1/etc/query/sendMessageCode", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject card = s.find("etcCars", "cardvehplate", r.p("plateCode"));
            if (card == null) return Backend.fail("500", "未查询到该车辆的ETC信息");
            if (!r.p("phoneNumber").equals(card.getString("phoneNumber"))) return Backend.fail("500", "手机号与ETC预留手机号不一致");
            b.newSmsCode(r.p("phoneNumber"));
            return Backend.ok(null);
        });

        b.on("api", "v1/etc/query/validateEtcPlate", r -> {
            if (r.account == null) return notSignedIn();
            JSONObject v = binding(s, r.account, r.p("plateCode"));
            JSONObject card = s.find("etcCars", "cardvehplate", r.p("plateCode"));
            if (v == null || card == null) return Backend.fail("500", "未找到该ETC车辆");
            if (!b.takeSmsCode(card.getString("phoneNumber"), r.p("smscode"))) return Backend.fail("500", "验证码错误");
            markEtc(v, card);
            v.put("etcValidateFlag", 1);
            return Backend.ok(v);
        });
    }

    /** Adds a binding, or changes the one of oldCardVehplate; the fields are those of the screen. */
    private static String save(Store s, Req r, String[] fields) {
        if (r.account == null) return notSignedIn();
        String plate = r.p("cardVehplate");
        if (plate.isEmpty()) return Backend.fail("400", "车牌号不能为空");
        if (!r.p("loadNum").matches("\\d*")) return Backend.fail("400", "核载人数须为数字");
        JSONObject v;
        if (r.has("oldCardVehplate")) {
            v = binding(s, r.account, r.p("oldCardVehplate"));
            if (v == null) return Backend.fail("500", "未找到要修改的车辆");
        } else {
            v = null;
        }
        JSONObject same = binding(s, r.account, plate);
        if (same != null && same != v) return Backend.fail("500", "该车辆已在您的车库中");
        if (v == null) {
            v = new JSONObject();
            v.put("id", s.nextId());
            v.put("account_id", r.account.getString("account_id"));
            v.put("isDefault", 0);
            v.put("isEtc", 0);
            v.put("etcValidateFlag", 0);
            s.add("vehicles", v);
        }
        if (!plate.equals(v.getString("cardVehplate"))) {
            // A new plate is checked against the ETC cards again, and confirmed anew.
            v.put("cardVehplate", plate);
            v.put("isEtc", 0);
            v.put("etcValidateFlag", 0);
            JSONObject card = s.find("etcCars", "cardvehplate", plate);
            if (card != null) markEtc(v, card);
        }
        for (String f : fields) v.put(f, r.p(f));
        if (r.params.containsKey("loadNum")) v.put("loadNum", r.p("loadNum").isEmpty() ? 0 : Integer.parseInt(r.p("loadNum")));
        if (r.params.containsKey("isDefault")) {
            boolean isDefault = "1".equals(r.p("isDefault"));
            if (isDefault) {
                for (JSONObject other : garage(s, r.account)) other.put("isDefault", 0);
            }
            v.put("isDefault", isDefault ? 1 : 0);
        }
        v.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Backend.ok(v);
    }

    private static void markEtc(JSONObject v, JSONObject card) {
        v.put("isEtc", 1);
        v.put("etcCardNo", card.getString("ecarno"));
        v.put("etcMobile", card.getString("phoneNumber"));
        v.put("etcAccountName", card.getString("etcAccountName"));
    }

    /** The account's vehicles: the default first, then the newest first. */
    private static List<JSONObject> garage(Store s, JSONObject account) {
        List<JSONObject> mine = s.findAll("vehicles", "account_id", account.getString("account_id"));
        Collections.reverse(mine);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : mine) if (v.getIntValue("isDefault") == 1) out.add(v);
        for (JSONObject v : mine) if (v.getIntValue("isDefault") != 1) out.add(v);
        return out;
    }

    private static JSONObject binding(Store s, JSONObject account, String plate) {
        for (JSONObject v : s.findAll("vehicles", "account_id", account.getString("account_id"))) {
            if (plate.equals(v.getString("cardVehplate"))) return v;
        }
        return null;
    }

    private static String notSignedIn() {
        return Backend.fail("401", "请先登录");
    }
}
