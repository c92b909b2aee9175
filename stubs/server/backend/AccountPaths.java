/*
 * Stand-in for the operator's backend (not the real servers): the account paths. Sign-in by
 * password, SMS code, session token, WeChat and Alipay; SMS codes with the image captcha the
 * server asks for after a device's first few codes; password, phone number and profile changes;
 * uploads; push settings; sign-out; and the module details the app routes by (the agreements).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

final class AccountPaths implements Backend.Paths {

    private final Random random = new Random();

    @Override
    public void register(Backend b) {
        Store s = b.store;

        // ---- signing in and out ----
        b.on("biz", "account/v1/auth/loginByMobile", r -> {
            if (!r.has("mobile") || !r.has("password")) return Backend.fail("400", "请输入手机号和密码");
            JSONObject a = s.find("accounts", "phoneNumber", r.p("mobile"));
            if (a == null || !r.p("password").equals(a.getString("password"))) {
                return Backend.fail("401", "手机号或密码错误");
            }
            b.signIn(a);
            return Backend.ok(user(a));
        });
        b.on("biz", "account/v1/auth/loginBySmsCode", r -> {
            if (!r.has("mobile") || !r.has("smsCode")) return Backend.fail("400", "请输入手机号和验证码");
            if (!b.takeSmsCode(r.p("mobile"), r.p("smsCode"))) return Backend.fail("401", "验证码错误或已失效");
            JSONObject a = s.find("accounts", "phoneNumber", r.p("mobile"));
            if (a == null) {
                a = newAccount(s);
                a.put("phoneNumber", r.p("mobile"));
            }
            b.signIn(a);
            return Backend.ok(user(a));
        });
        b.on("biz", "account/v1/auth/loginByTokenServer", r -> {
            if (r.account == null) return Backend.fail("401", "登录已失效，请重新登录");
            return Backend.ok(user(r.account));
        });
        b.on("biz", "account/v1/auth/loginByWeixin", r -> {
            if (!r.has("openid")) return Backend.fail("400", "缺少微信授权信息");
            String id = r.has("unionid") ? r.p("unionid") : r.p("openid");
            JSONObject a = s.find("accounts", "wxUnionid", id);
            if (a == null) {
                a = newAccount(s);
                a.put("wxUnionid", id);
                a.put("nickName", r.p("userName"));
                a.put("image", r.p("imageUrl"));
            }
            b.signIn(a);
            return Backend.ok(user(a));
        });
        b.on("biz", "account/v1/auth/getAlipayAuthInfo", r ->
                Backend.ok("apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get"
                        + "&app_id=2021000000000000&biz_type=openservice&product_id=APP_FAST_LOGIN"
                        + "&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + s.nextId()));
        b.on("biz", "account/v1/auth/loginByAlipay", r -> {
            // No Alipay gateway here: the authorisation code stands for the Alipay user.
            if (!r.has("userAuthCode")) return Backend.fail("400", "缺少支付宝授权码");
            JSONObject a = s.find("accounts", "alipayUserId", r.p("userAuthCode"));
            if (a == null) {
                a = newAccount(s);
                a.put("alipayUserId", r.p("userAuthCode"));
            }
            b.signIn(a);
            return Backend.ok(user(a));
        });
        b.on("biz", "account/v1/auth/logout", r -> {
            if (r.account != null) r.account.remove("tokenServer");
            return Backend.ok(null);
        });

        // ---- account changes ----
        b.on("biz", "account/v1/info/bindMobile", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            if (!r.has("mobile") || !r.has("smsCode")) return Backend.fail("400", "请输入手机号和验证码");
            JSONObject other = s.find("accounts", "phoneNumber", r.p("mobile"));
            if (other != null && other != r.account) return Backend.fail("400", "该手机号已绑定其他账号");
            if (!b.takeSmsCode(r.p("mobile"), r.p("smsCode"))) return Backend.fail("401", "验证码错误或已失效");
            r.account.put("phoneNumber", r.p("mobile"));
            return Backend.ok(user(r.account));
        });
        b.on("biz", "account/v1/info/updatePassword", r -> {
            if (!r.has("mobile") || !r.has("smsCode") || !r.has("password")) {
                return Backend.fail("400", "请输入手机号、验证码和新密码");
            }
            JSONObject a = s.find("accounts", "phoneNumber", r.p("mobile"));
            if (a == null) return Backend.fail("400", "该手机号尚未注册");
            if (!b.takeSmsCode(r.p("mobile"), r.p("smsCode"))) return Backend.fail("401", "验证码错误或已失效");
            a.put("password", r.p("password"));
            if (!"1".equals(r.p("defaultLogin"))) return Backend.ok(null);
            b.signIn(a);
            return Backend.ok(user(a));
        });
        b.on("biz", "account/v1/info/updateAccount", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            for (String field : new String[]{"image", "nickName", "name"}) {
                if (r.params.containsKey(field)) r.account.put(field, r.p(field));
            }
            if (r.has("sex")) {
                if (!r.p("sex").matches("[012]")) return Backend.fail("400", "性别无效");
                r.account.put("sex", Integer.parseInt(r.p("sex")));
            }
            return Backend.ok(user(r.account));
        });
        b.on("biz", "common/v1/file/uploadFile", r -> {
            byte[] data = r.files.get("file");
            if (data == null || data.length == 0) return Backend.fail("400", "请选择要上传的文件");
            if (!r.has("path")) return Backend.fail("400", "缺少文件路径");
            JSONObject f = new JSONObject(true);
            f.put("path", r.p("path"));
            f.put("name", r.fileNames.get("file"));
            f.put("size", data.length);
            f.put("account_id", r.account == null ? null : r.account.getString("account_id"));
            s.add("files", f);
            return Backend.ok(r.p("path"));
        });

        // ---- SMS codes and the image captcha ----
        b.on("biz", "common/v1/auth/checkCaptchaCodeFlag", r ->
                Backend.ok(needsCaptcha(s, r.p("deviceId")) ? "1" : "0"));
        b.on("biz", "common/v1/auth/getCaptchaCode", r ->
                Backend.ok(Base64.getEncoder().encodeToString(png(b.newCaptcha(r.p("deviceId"))))));
        b.on("biz", "common/v1/auth/validateCaptchaCode", r -> {
            String shown = b.captcha(r.p("deviceId"));
            if (shown == null || !shown.equalsIgnoreCase(r.p("captcha"))) {
                return Backend.fail("400", "图形验证码错误");
            }
            return Backend.ok(null);
        });
        b.on("biz", "common/v1/auth/sendSmsCode", r -> {
            if (!r.p("mobile").matches("1\\d{10}")) return Backend.fail("400", "手机号格式不正确");
            if (needsCaptcha(s, r.p("deviceId")) && !b.takeCaptcha(r.p("deviceId"), r.p("captcha"))) {
                return Backend.fail("400", "图形验证码错误");
            }
            b.newSmsCode(r.p("mobile"));
            JSONObject sent = new JSONObject(true);
            sent.put("deviceId", r.p("deviceId"));
            sent.put("mobile", r.p("mobile"));
            sent.put("moduleCd", r.p("moduleCd"));
            s.add("smsSent", sent);
            return Backend.ok(null);
        });

        // ---- push settings ----
        b.on("api", "v1/system/getCustomSetting", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject set : s.findAll("customSettings", "account_id", r.account.getString("account_id"))) {
                if (!r.has("customKey") || r.p("customKey").equals(set.getString("customKey"))) {
                    JSONObject o = new JSONObject(true);
                    o.put("customKey", set.getString("customKey"));
                    o.put("settingVal", set.getIntValue("settingVal"));
                    out.add(o);
                }
            }
            return Backend.ok(out);
        });
        b.on("api", "v1/system/saveCustomSetting", r -> {
            if (r.account == null) return Backend.fail("401", "请先登录");
            if (!r.has("customKey") || !r.p("isOn").matches("[01]")) return Backend.fail("400", "设置项无效");
            String id = r.account.getString("account_id");
            JSONObject set = null;
            for (JSONObject o : s.findAll("customSettings", "account_id", id)) {
                if (r.p("customKey").equals(o.getString("customKey"))) set = o;
            }
            if (set == null) {
                set = new JSONObject(true);
                set.put("account_id", id);
                set.put("customKey", r.p("customKey"));
                s.add("customSettings", set);
            }
            set.put("settingVal", Integer.parseInt(r.p("isOn")));
            return Backend.ok(null);
        });

        // ---- modules the app routes by (agreements, privacy policy, menus, pushes, ...) ----
        // A module's entry for the ref type asked, else its entry that names no ref type (it
        // serves them all, and the asked ref type and id come back). needLogin: showLogin 1 when
        // the request carries no session.
        b.on("biz", "common/v1/pagepart/getModuleDetail", r -> {
            JSONObject found = null;
            for (Object o : s.list("modules")) {
                JSONObject m = (JSONObject) o;
                if (!r.p("moduleCd").equals(m.getString("moduleCd"))) continue;
                if (r.p("refType").equals(m.getString("refType") == null ? "" : m.getString("refType"))) {
                    found = m;
                    break;
                }
                if (m.getString("refType") == null && found == null) found = m;
            }
            if (found == null) return Backend.fail("404", "该模块暂未开放");
            JSONObject out = new JSONObject(true);
            out.putAll(found);
            if (!found.containsKey("refType")) out.put("refType", r.p("refType"));
            if (!found.containsKey("refId")) out.put("refId", r.p("refId"));
            out.remove("needLogin");
            out.put("showLogin", found.getBooleanValue("needLogin") && r.account == null ? 1 : 0);
            String url = found.getString("h5Url");
            if (url != null && url.startsWith("/")) out.put("h5Url", "http://" + r.headers.get("host") + url);
            String fallback = found.getString("fallbackUrl");
            if (fallback != null && fallback.startsWith("/")) out.put("fallbackUrl", "http://" + r.headers.get("host") + fallback);
            return Backend.ok(out);
        });
    }

    /** The account as the app's User reads it: without its password. */
    private static JSONObject user(JSONObject account) {
        JSONObject u = new JSONObject(true);
        u.putAll(account);
        u.remove("password");
        return u;
    }

    private static JSONObject newAccount(Store s) {
        JSONObject a = new JSONObject(true);
        a.put("account_id", "A" + s.nextId());
        a.put("phoneNumber", "");
        a.put("nickName", "");
        a.put("name", "");
        a.put("sex", 0);
        a.put("image", "");
        a.put("integral", 0);
        s.add("accounts", a);
        return a;
    }

    /** A device must solve an image captcha once it has been sent smsSetting.captchaAfter codes. */
    private static boolean needsCaptcha(Store s, String deviceId) {
        JSONArray sent = s.list("smsSent");
        int count = 0;
        for (Object o : sent) {
            if (deviceId.equals(((JSONObject) o).getString("deviceId"))) count++;
        }
        return count >= s.object("smsSetting").getIntValue("captchaAfter");
    }

    /** The captcha text drawn on a noisy background, as PNG. */
    private byte[] png(String text) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F3F5));
        g.fillRect(0, 0, 100, 40);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(random.nextInt(0x80), random.nextInt(0x80), random.nextInt(0x80)));
            g.drawString(String.valueOf(text.charAt(i)), 8 + i * 22, 28 + random.nextInt(6));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
