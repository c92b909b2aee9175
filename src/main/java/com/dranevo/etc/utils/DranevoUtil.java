/*
 * These are stateless helpers that screens call directly. The only state they touch is
 * restartRequested and the server-loaded colour and certificate lists held in MyApplication's
 * static fields, so plate labels and certificate names follow those lists once they are loaded and
 * fall back to the local tables before then. The plate helpers share one convention: a stored
 * plate starts with a colour character from PLATE_COLORS, which plateColorOf detects and the other
 * helpers strip, label or render. Money arrives as int fen and becomes yuan text through
 * BigDecimal, so no binary rounding reaches the screen. Images go through Picasso, with one
 * resource serving as both placeholder and error image.
 */
package com.dranevo.etc.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.CommoditySpec;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.VehicleColor;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The app's common helpers: toasts, the reply envelope check, prices (the backend counts money in
 * fen), plate colours, images and compound drawables.
 */
public class DranevoUtil {

    /**
     * The status of a successful reply.
     */
    public static final String STATUS_OK = "200";

    /**
     * Plate colour characters as they start a stored plate ("蓝皖A12345"). "大" is the
     * yellow-green two-tone plate of large new-energy vehicles.
     */
    private static final String[] PLATE_COLORS = {"蓝", "黄", "黑", "白", "绿", "大"};

    /**
     * Labels shown when the server's colour list does not name a colour, in PLATE_COLORS order.
     */
    private static final String[] PLATE_COLOR_LABELS = {"蓝牌", "黄牌", "黑牌", "白牌", "渐变绿牌", "黄绿双拼牌"};

    /**
     * Letters, digits and Chinese characters are the only characters a plate may hold.
     */
    private static final Pattern PLATE_FILTER = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");

    /**
     * Set once a restart has been asked for, so a session that cannot be restored does not
     * restart the app again and again in the same process.
     */
    private static boolean restartRequested = false;

    /**
     * Every message uses LENGTH_SHORT. The toast is shown at once, so the call needs a thread with
     * a Looper, normally the main thread.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A load succeeded: status "200" and a non-empty result to read. A reply without a payload
     * fails this check; screens that accept an empty result use checkResultBeanOnly200 and test
     * the result themselves. Nothing is shown here: the callers toast the message where they want
     * one.
     */
    public static boolean checkResultBean(ResultBean resultBean) {
        // The && short-circuits, so a null bean is rejected by the status check and its result
        // field is never read.
        return checkResultBeanOnly200(resultBean) && !StringUtil.removeNull(resultBean.result).equals("");
    }

    /**
     * A write succeeded: the status alone is "200", whatever the result holds.
     */
    public static boolean checkResultBeanOnly200(ResultBean resultBean) {
        // The constant is the receiver of equals and the bean is null-checked first, so neither a
        // null bean nor a null status throws. Any status other than "200" fails.
        return resultBean != null && STATUS_OK.equals(StringUtil.removeNull(resultBean.status));
    }

    /**
     * Fen to yuan without trailing zeros: 4480 gives "44.8", 1000 gives "10", 1234 gives
     * "12.34", 0 gives "0".
     */
    public static String getPrice(int fen) {
        // movePointLeft(2) divides exactly by 100, so 4480 becomes 44.80, and stripTrailingZeros
        // then drops the zero to give 44.8. For 1000 it gives 1E+1, which toPlainString writes as
        // "10".
        BigDecimal yuan = BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros();
        // Zero is answered directly instead of relying on how stripTrailingZeros and toPlainString
        // treat a zero value.
        if (yuan.signum() == 0) {
            return "0";
        }
        return yuan.toPlainString();
    }

    /**
     * Fen to yuan with two decimals: 1000 gives "10.00", 4780 gives "47.80".
     */
    public static String getPriceD2(int fen) {
        // valueOf(int) has scale 0, so after movePointLeft(2) the scale is already 2 and
        // UNNECESSARY never has to round. For example, 4780 becomes 47.80 and -5 becomes -0.05.
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    /**
     * A formatted price behind a small currency sign.
     */
    public static Spanned getHtmlPrice(String price) {
        // The price is appended as it comes, so it should already be formatted by getPrice or
        // getPriceD2. Any markup in it is read as HTML.
        return Html.fromHtml("<small><small>¥</small></small>" + StringUtil.removeNull(price));
    }

    /**
     * a - b rounded half up to scale decimals: subtract(1, 0.15, 2) gives 0.85.
     */
    public static double subtract(double a, double b, int scale) {
        // BigDecimal.valueOf(double) goes through the double's shortest decimal string, so 0.15 is
        // taken as exactly 0.15. HALF_UP only matters when the difference has more decimals than
        // scale: subtract(1, 0.125, 2) gives 0.875, which rounds to 0.88.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The price line of a commodity. Points goods show their points ("100积分", or "100积分 + ¥5"
     * when they also cost money); other goods show "¥" and the price in yuan.
     */
    public static void setCommodityPrice(Commodity commodity, TextView priceTv) {
        if (commodity == null || priceTv == null) {
            return;
        }
        // The commodity's own price is used here. The spec variant shares the same HTML builder
        // but passes a spec price.
        priceTv.setText(Html.fromHtml(commodityPriceHtml(commodity, commodity.price)));
    }

    /**
     * The price line for the chosen specification: the spec's price in place of the commodity's,
     * shown as setCommodityPrice shows it. For points goods the user's points label (pointsTv,
     * "当前积分：N", filled by the dialog) is made visible; its text is left to the dialog.
     */
    public static void setCommodityPriceforSpec(Commodity commodity, CommoditySpec spec, TextView priceTv, TextView pointsTv) {
        if (commodity == null || priceTv == null) {
            return;
        }
        // Without a chosen spec the commodity price stands, so the line matches what
        // setCommodityPrice shows.
        int price = spec != null ? spec.price : commodity.price;
        priceTv.setText(Html.fromHtml(commodityPriceHtml(commodity, price)));
        // The label is only ever made visible here and never hidden. Once shown, it stays shown
        // until the caller hides it.
        if (pointsTv != null && isIntegralCommodity(commodity)) {
            pointsTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The amount an order asks for, from duePayAfterChange in fen: integralDiscountType 1 shows
     * points only ("100积分"), 2 points plus money ("100积分 + ¥12.50"), anything else money only
     * ("¥47.80"). With smallSign the currency sign is drawn smaller; the text is the same.
     */
    public static void setCommodityPriceforOrder(MallOrder order, TextView priceTv, boolean smallSign) {
        if (order == null || priceTv == null) {
            return;
        }
        String sign = smallSign ? "<small><small>¥</small></small>" : "¥";
        // Order amounts always show two decimals through getPriceD2, so 1250 gives "12.50".
        // Commodity prices instead use getPrice, which drops trailing zeros.
        String money = sign + getPriceD2(order.duePayAfterChange);
        String text;
        // Type 1 ignores duePayAfterChange entirely, so a points-only order shows no money even
        // when that field is non-zero. Types other than 1 and 2, including 0, show money only.
        if (order.integralDiscountType == 1) {
            text = order.integral + "积分";
        } else if (order.integralDiscountType == 2) {
            text = order.integral + "积分 + " + money;
        } else {
            text = money;
        }
        priceTv.setText(Html.fromHtml(text));
    }

    /**
     * A commodity counts as points goods if either test passes: its kind is exactly "Integral"
     * (case matters), or it carries a positive points amount.
     */
    private static boolean isIntegralCommodity(Commodity commodity) {
        return "Integral".equals(StringUtil.removeNull(commodity.commodityKind)) || commodity.integral > 0;
    }

    private static String commodityPriceHtml(Commodity commodity, int price) {
        // Commodity prices go through getPrice, so 500 fen shows as "5" and 1250 as "12.5".
        String money = "<small><small>¥</small></small>" + getPrice(price);
        if (isIntegralCommodity(commodity)) {
            // For points goods a zero price drops the money part: integral 100 with price 0 gives
            // "100积分", and with price 500 gives "100积分 + ¥5". A non-points commodity always shows
            // money, even "¥0".
            if (price > 0) {
                return commodity.integral + "积分 + " + money;
            }
            return commodity.integral + "积分";
        }
        return money;
    }

    /**
     * The address to load an image from. A blank value gives null, which image loaders treat as
     * "no image" and answer with the placeholder; anything else is the address as stored, the
     * backend handing out full addresses.
     */
    public static String getWebImgurl(String url) {
        // Only blank values are changed; a non-blank address is never rewritten or prefixed.
        String s = StringUtil.removeNull(url);
        if (s.equals("")) {
            return null;
        }
        return s;
    }

    /**
     * Loads a web image (or a local path) into the view, with the placeholder while loading, on
     * error and for a blank address.
     */
    public static void setDrawable(String url, int placeholder, ImageView imageView, Context context) {
        if (imageView == null) {
            return;
        }
        // Because the address goes through getWebImgurl, a blank one never reaches Picasso and the
        // placeholder is set directly instead.
        String address = getWebImgurl(url);
        if (address == null) {
            imageView.setImageResource(placeholder);
            return;
        }
        // An address starting with "/" is handed to the File overload, so a path like
        // "/sdcard/a.jpg" is loaded as a file rather than as a web address.
        if (address.startsWith("/")) {
            setDrawable(new File(address), placeholder, imageView, context);
            return;
        }
        // Picasso cancels any earlier request into the same ImageView, so a reused list row does
        // not end up showing a late image from an older address.
        Picasso.with(context).load(address).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Loads a local picture file into the view; the placeholder stands in for a missing file.
     */
    public static void setDrawable(File file, int placeholder, ImageView imageView, Context context) {
        if (imageView == null) {
            return;
        }
        // A null file shows the placeholder at once. A file that does not exist still reaches
        // Picasso and ends on the error image, which is the same placeholder.
        if (file == null) {
            imageView.setImageResource(placeholder);
            return;
        }
        Picasso.with(context).load(file).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Puts one drawable on a side of the text: "l", "t", "r" or "b" (left, top, right, bottom).
     * The other sides are cleared. The resource may also be a colour (R.color.transparent clears
     * the look of the side while keeping it set).
     */
    public static void setDrawableLTRB(Context context, TextView textView, int resId, String side) {
        // The side is passed through unchanged. Any value other than the four lowercase letters,
        // such as "L" or "left", clears all four sides.
        setCompoundDrawable(context, textView, resId, StringUtil.removeNull(side));
    }

    /**
     * As setDrawableLTRB with the side spelled out: "left", "top", "right" or "bottom".
     */
    public static void setTextViewDrawable(Context context, TextView textView, int resId, String side) {
        String s = StringUtil.removeNull(side);
        // Only the first character counts, so "left" and "l" both give "l", and an empty side
        // stays empty and clears all four drawables. Matching is case-sensitive: "Left" gives "L",
        // which matches no side.
        setCompoundDrawable(context, textView, resId, s.length() > 0 ? s.substring(0, 1) : s);
    }

    private static void setCompoundDrawable(Context context, TextView textView, int resId, String side) {
        if (textView == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws each drawable at
            // the bounds it already has, so bounds must be set here. A null drawable skips this
            // step and leaves its side empty.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        Drawable left = null, top = null, right = null, bottom = null;
        switch (side) {
            case "l":
                left = drawable;
                break;
            case "t":
                top = drawable;
                break;
            case "r":
                right = drawable;
                break;
            case "b":
                bottom = drawable;
                break;
            default:
                break;
        }
        // All four sides are set in one call, so whatever was on the other sides before is
        // removed.
        textView.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * The local menu icon for a module code, used when the server gives no picture.
     */
    public static void setIcon(String moduleCd, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        int icon;
        // Codes must match exactly, including case. An empty or unknown code gets the default
        // icon.
        switch (StringUtil.removeNull(moduleCd)) {
            case "Home":
                icon = R.mipmap.ic_module_home;
                break;
            case "Mall":
                icon = R.mipmap.ic_module_mall;
                break;
            case "Profile":
                icon = R.mipmap.ic_module_profile;
                break;
            case "Message":
                icon = R.mipmap.ic_module_message;
                break;
            case "OnlineCard":
                icon = R.mipmap.ic_module_online_card;
                break;
            case "ObuActivity":
                icon = R.mipmap.ic_module_obu_activity;
                break;
            case "Recharge":
                icon = R.mipmap.ic_module_recharge;
                break;
            case "Bill":
                icon = R.mipmap.ic_module_bill;
                break;
            case "EtcFillCard":
                icon = R.mipmap.ic_module_fill_card;
                break;
            case "EtcAccountChange":
                icon = R.mipmap.ic_module_account_change;
                break;
            case "ServiceNetwork":
                icon = R.mipmap.ic_module_service_network;
                break;
            case "EtcCustomerService":
                icon = R.mipmap.ic_module_etc_customer_service;
                break;
            case "Faq":
                icon = R.mipmap.ic_module_faq;
                break;
            case "PlateNumberAppeal":
                icon = R.mipmap.ic_module_plate_appeal;
                break;
            case "CardRenewal":
                icon = R.mipmap.ic_module_card_renewal;
                break;
            case "DepositerFault":
                icon = R.mipmap.ic_module_depositer_fault;
                break;
            case "RateCalc":
                icon = R.mipmap.ic_module_rate_calc;
                break;
            case "MicroPay":
                icon = R.mipmap.ic_module_micro_pay;
                break;
            case "EtcTeachVideo":
                icon = R.mipmap.ic_module_teach_video;
                break;
            case "FeeScale":
                icon = R.mipmap.ic_module_fee_scale;
                break;
            case "CustomerService":
                icon = R.mipmap.ic_module_customer_service;
                break;
            case "Coupon":
                icon = R.mipmap.ic_module_coupon;
                break;
            case "BacklistDel":
                icon = R.mipmap.ic_module_blacklist;
                break;
            case "IntegralMall":
                icon = R.mipmap.ic_module_integral_mall;
                break;
            case "MaterialAdd":
                icon = R.mipmap.ic_module_material_add;
                break;
            case "Community":
                icon = R.mipmap.ic_module_community;
                break;
            case "ALL":
                icon = R.mipmap.ic_module_all;
                break;
            default:
                icon = R.mipmap.ic_module_default;
                break;
        }
        imageView.setImageResource(icon);
    }

    // ---------------------------------------------------------------- plates

    /**
     * The colour character that starts a stored plate, or "" when the plate has none.
     */
    private static String plateColorOf(String plate) {
        // Only the first character is tested against PLATE_COLORS: "蓝皖A12345" gives "蓝" and
        // "皖A12345" gives "". A colour character anywhere else in the plate is ignored.
        String p = StringUtil.removeNull(plate);
        if (p.length() > 0) {
            String first = p.substring(0, 1);
            for (String c : PLATE_COLORS) {
                if (c.equals(first)) {
                    return c;
                }
            }
        }
        return "";
    }

    /**
     * The server's entry for a colour character: the vehicle config's list first, then the card
     * application's. Null when neither is loaded or names it.
     */
    private static VehicleColor findVehicleColor(String color) {
        VehicleColor vc = null;
        // Both lists come from MyApplication's static fields and may be null until their loads
        // finish. The card application's list is consulted only when the vehicle config gives no
        // match.
        if (MyApplication.vehicleConfig != null) {
            vc = findVehicleColor(MyApplication.vehicleConfig.newVehicleColors, color);
        }
        if (vc == null && MyApplication.applyCard != null) {
            vc = findVehicleColor(MyApplication.applyCard.newVehicleColors, color);
        }
        return vc;
    }

    private static VehicleColor findVehicleColor(List<VehicleColor> list, String color) {
        if (list == null) {
            return null;
        }
        for (VehicleColor vc : list) {
            // Entries are matched by their value, which is the colour character itself. Null
            // entries are skipped and the first match wins.
            if (vc != null && StringUtil.removeNull(vc.value).equals(color)) {
                return vc;
            }
        }
        return null;
    }

    /**
     * The label a colour picker shows for a colour character: the server's short name when its
     * list holds the colour, else "蓝牌", "黄牌", "黑牌", "白牌", "渐变绿牌" or "黄绿双拼牌".
     */
    private static String plateColorLabel(String color) {
        VehicleColor vc = findVehicleColor(color);
        // A server entry with a blank short name falls through to the local labels, so "黄" still
        // gives "黄牌".
        if (vc != null && !StringUtil.removeNull(vc.shortName).equals("")) {
            return StringUtil.removeNull(vc.shortName);
        }
        // PLATE_COLORS and PLATE_COLOR_LABELS are parallel arrays: index 4, "绿", gives "渐变绿牌".
        // Both must keep the same order and length. A colour found in neither source gives "".
        for (int i = 0; i < PLATE_COLORS.length; i++) {
            if (PLATE_COLORS[i].equals(color)) {
                return PLATE_COLOR_LABELS[i];
            }
        }
        return "";
    }

    /**
     * A colour label (as a colour picker shows it) to the colour character that starts a stored
     * plate: "蓝牌" or "蓝" gives "蓝", "渐变绿牌" gives "绿", "黄绿双拼" gives "大". A short name
     * from the server's colour list gives that entry's value. Unknown text comes back trimmed.
     */
    public static String convertPlateColor(String label) {
        String s = StringUtil.removeNull(label);
        if (s.equals("")) {
            return "";
        }
        // Server short names are tried first, vehicle config before card application. A label the
        // server names therefore maps to that entry's value before any of the text tests below are
        // reached.
        String fromServer = valueOfShortName(MyApplication.vehicleConfig != null ? MyApplication.vehicleConfig.newVehicleColors : null, s);
        if (fromServer == null) {
            fromServer = valueOfShortName(MyApplication.applyCard != null ? MyApplication.applyCard.newVehicleColors : null, s);
        }
        if (fromServer != null) {
            return fromServer;
        }
        // The order of the tests matters. "黄绿双拼牌" contains both 黄 and 绿, so the two-tone check
        // must come first. 绿 is then tested before 蓝 and 黄, so "渐变绿牌" gives "绿".
        if (s.contains("黄绿") || s.contains("双拼") || s.startsWith("大")) {
            return "大";
        }
        if (s.contains("绿")) {
            return "绿";
        }
        if (s.contains("蓝")) {
            return "蓝";
        }
        if (s.contains("黄")) {
            return "黄";
        }
        if (s.contains("黑")) {
            return "黑";
        }
        if (s.contains("白")) {
            return "白";
        }
        return s;
    }

    private static String valueOfShortName(List<VehicleColor> list, String shortName) {
        if (list == null) {
            return null;
        }
        for (VehicleColor vc : list) {
            if (vc != null && StringUtil.removeNull(vc.shortName).equals(shortName)
                    && !StringUtil.removeNull(vc.value).equals("")) {
                return StringUtil.removeNull(vc.value);
            }
        }
        return null;
    }

    /**
     * The plate with every character that is not a letter, a digit or a Chinese character
     * removed. Screens compare it with the input: any difference means a wrong plate.
     */
    public static String stringFilter(String str) {
        // Every character outside ASCII letters, ASCII digits and the CJK range U+4E00 to U+9FA5
        // is deleted, so "皖A 123-45" gives "皖A12345". Full-width letters and digits fall outside
        // these ranges and are removed too.
        return PLATE_FILTER.matcher(StringUtil.removeNull(str)).replaceAll("").trim();
    }

    /**
     * The plate without its colour character: "蓝皖A12345" gives "皖A12345". A plate without one
     * is returned as it is.
     */
    public static String filterCPH(String plate) {
        String p = StringUtil.removeNull(plate);
        // The colour character is a single char, so dropping index 0 removes exactly that
        // character. A plate starting with any other character is never cut.
        if (!plateColorOf(p).equals("")) {
            return p.substring(1);
        }
        return p;
    }

    /**
     * The colour label of a stored plate: "黄皖A12345" gives "黄牌" (or the server's short name for
     * 黄). "" when the plate starts with no colour character.
     */
    public static String getCpys(String plate) {
        String color = plateColorOf(plate);
        if (color.equals("")) {
            return "";
        }
        // This goes through plateColorLabel, so the server's short name wins once the colour lists
        // are loaded.
        return plateColorLabel(color);
    }

    /**
     * Shows a stored plate like the plate itself: the text without the colour character on the
     * plate's colour, white writing on blue and black plates, dark writing on the others. A plate
     * without a colour character is shown whole on blue.
     */
    public static void setVehicleColorV2(String plate, TextView textView) {
        if (textView == null) {
            return;
        }
        String p = StringUtil.removeNull(plate);
        String color = plateColorOf(p);
        int background;
        int text;
        // The default branch covers both "蓝" and a plate with no colour character.
        switch (color) {
            case "黄":
                background = R.drawable.plate_bg_yellow;
                text = R.color.plate_text_dark;
                break;
            case "黑":
                background = R.drawable.plate_bg_black;
                text = R.color.plate_text_light;
                break;
            case "白":
                background = R.drawable.plate_bg_white;
                text = R.color.plate_text_dark;
                break;
            case "绿":
                background = R.drawable.plate_bg_green;
                text = R.color.plate_text_dark;
                break;
            case "大":
                background = R.drawable.plate_bg_yellow_green;
                text = R.color.plate_text_dark;
                break;
            default:
                background = R.drawable.plate_bg_blue;
                text = R.color.plate_text_light;
                break;
        }
        // The colour character is dropped from the text because the background already shows the
        // colour: "黄皖A12345" shows "皖A12345" on yellow.
        textView.setText(color.equals("") ? p : p.substring(1));
        textView.setBackgroundResource(background);
        // The colour resource is resolved to a colour value first. Passing the resource id
        // straight to setTextColor would have it read as a colour itself.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), text));
    }

    /**
     * Selects a colour in a colour picker view from a colour character: the label as text and the
     * server's VehicleColor (if it has one) as tag, as the picker itself leaves them.
     */
    public static void setSelectPlateColor(String color, TextView cpysTv, EditText cphEt) {
        if (cpysTv == null) {
            return;
        }
        String c = StringUtil.removeNull(color);
        cpysTv.setText(plateColorLabel(c));
        // The tag is null when neither server list holds the colour, so code that reads the tag
        // must handle null.
        cpysTv.setTag(findVehicleColor(c));
    }

    /**
     * Fills a plate form from a stored plate ("黑皖A1234港": colour, province, number, and for black
     * plates the 港/澳 mark): the colour picker as setSelectPlateColor, the number field with the
     * characters after the province limited as the picker limits them (7 for 绿/大, 5 for 黑, else
     * 6), and the 港/澳 view shown with the mark for black plates and hidden for the others. The
     * province is the caller's.
     */
    public static void setSelectPlateColorSupportBlack(String plate, TextView cpysTv, EditText cphEt, TextView rjjcTv) {
        String p = StringUtil.removeNull(plate);
        String color = plateColorOf(p);
        setSelectPlateColor(color, cpysTv, cphEt);
        // The first two characters, colour and province, are skipped, so "黑皖A1234港" leaves
        // "A1234港". A plate of two characters or fewer leaves an empty number.
        String number = p.length() > 2 ? p.substring(2) : "";
        String mark = "";
        int maxLength;
        if (color.equals("绿") || color.equals("大")) {
            maxLength = 7;
        } else if (color.equals("黑")) {
            maxLength = 5;
            // For black plates a trailing 港 or 澳 is split off into the mark: "A1234港" becomes
            // number "A1234" and mark "港", which fits the limit of 5.
            if (number.endsWith("港") || number.endsWith("澳")) {
                mark = number.substring(number.length() - 1);
                number = number.substring(0, number.length() - 1);
            }
        } else {
            maxLength = 6;
        }
        if (cphEt != null) {
            // setFilters replaces every filter the field had. It runs before setText so the number
            // is cut to the new limit as it is filled in; for example, 7 characters in a field
            // limited to 6 keep only the first 6.
            cphEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            cphEt.setText(number);
        }
        if (rjjcTv != null) {
            // A black plate shows the mark view even when the mark is empty. Every other colour,
            // including no colour, hides it.
            if (color.equals("黑")) {
                rjjcTv.setText(mark);
                rjjcTv.setVisibility(View.VISIBLE);
            } else {
                rjjcTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The certificate type for a code, from the card application's list of types when it is
     * loaded; otherwise from the codes the backend documents (1 身份证, 2 港澳身份证, 3 台胞证,
     * 4 军官证, 5 护照, 9 其他). The key is always the code asked for, so the bean can be sent
     * back as it is; an unknown code has an empty value.
     */
    public static KVBean getIdCardType(String code) {
        String key = StringUtil.removeNull(code);
        // A matching bean from the loaded list is returned itself rather than a new one, so
        // changes to it reach the shared list.
        if (MyApplication.applyCard != null && MyApplication.applyCard.idcardTypes != null) {
            for (KVBean kv : MyApplication.applyCard.idcardTypes) {
                if (kv != null && StringUtil.removeNull(kv.key).equals(key)) {
                    return kv;
                }
            }
        }
        // The fallback builds a fresh bean on each call, so an unknown or empty code still returns
        // a bean and never null.
        KVBean kv = new KVBean();
        kv.key = key;
        switch (key) {
            case "1":
                kv.value = "身份证";
                break;
            case "2":
                kv.value = "港澳身份证";
                break;
            case "3":
                kv.value = "台胞证";
                break;
            case "4":
                kv.value = "军官证";
                break;
            case "5":
                kv.value = "护照";
                break;
            case "9":
                kv.value = "其他";
                break;
            default:
                kv.value = "";
                break;
        }
        return kv;
    }

    // ---------------------------------------------------------------- files and system

    /**
     * The file path behind a picked picture: the path of a file: address (or of one without a
     * scheme), the media store's data column for a content: address. Null when it cannot be
     * found.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is treated like a file: address, and its path is returned without
        // checking that the file exists.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                // Only the data column is requested. A provider that lacks it or refuses the query
                // ends in the catch and gives null, as does an empty cursor.
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the column is missing from the cursor.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                data = null;
            } finally {
                // Closing in finally releases the cursor on the exception path as well.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Any other scheme, such as http, skips both branches and gives null.
        return data;
    }

    /**
     * A new, unique name for an upload that keeps the picture's extension: "a.JPG" gives
     * "&lt;32 hex digits&gt;.jpg". A name without an extension gets ".jpg".
     */
    public static String getImageFileName(String name) {
        String n = StringUtil.removeNull(name);
        int dot = n.lastIndexOf('.');
        // lastIndexOf takes the last dot, so "a.b.PNG" gives ".png". A dot at the very end, as in
        // "a.", counts as no extension and gives ".jpg".
        String ext = (dot >= 0 && dot < n.length() - 1) ? n.substring(dot).toLowerCase() : ".jpg";
        // A random UUID with its four dashes removed is 32 hex digits, so upload names do not
        // repeat in practice.
        return UUID.randomUUID().toString().replace("-", "") + ext;
    }

    /**
     * A dimension resource in pixels.
     */
    public static int getXmlDef(Context context, int dimenId) {
        // The dimension is converted and rounded to whole pixels for the current display.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static boolean isNotificationEnabled(Context context) {
        // This returns false when the user has blocked the app's notifications.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Restarts the app from its launch screen when the process lost its session: a signed-in
     * token is saved (preferences "dranevo_etc", "phoneNumber", cleared on sign-out) but no user
     * is held, which happens when the system recreates a screen in a new process. The launch
     * screen restores the session. Asked at most once per process; true when it restarted.
     */
    public static boolean isNeedRestart(Context context) {
        // The cheapest checks come first. A missing context, an earlier restart in this process,
        // or a user already held all mean there is nothing to restore.
        if (context == null || restartRequested || MyApplication.user != null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences("dranevo_etc", Context.MODE_PRIVATE);
        // No saved phone number means no one is signed in, so a missing user is normal and no
        // restart is needed.
        if (StringUtil.removeNull(preferences.getString("phoneNumber", "")).equals("")) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package with no launcher entry has no launch intent, so nothing can be restarted.
        if (intent == null) {
            return false;
        }
        // The flag is set before the activity starts, so any call made while the restart is under
        // way returns false.
        restartRequested = true;
        // NEW_TASK lets a non-activity context start the launch screen. CLEAR_TASK removes the
        // existing screens so the launch screen begins a fresh stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The calling activity is finished as well so it does not stay behind the restarted app.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        return true;
    }
}
