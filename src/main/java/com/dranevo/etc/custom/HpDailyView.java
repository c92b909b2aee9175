/*
 * Builds the home page header from the layout hp_daily. The constructor finds the views and wires
 * the message icon to the message centre. initData fills in the greeting and the weather from a
 * HomePageBase, and getMyUnreadPushMessageCnt asks the server for the unread count and writes it
 * on a badge over the icon. HomeFragment fills the city label itself. The unread count is asked
 * for again on every initData, even when hpb is null.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.MessageCenterActivity;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.WeatherResult;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * Head of the home page (part Part_Daily): the city the page is shown for (tapped by the home
 * page to choose another), the part's greeting, the day's weather of its first item, and the
 * message centre entry with the count of unread messages.
 */
public class HpDailyView extends RelativeLayout {

    /** The city label; HomeFragment sets its text and its tap. */
    public TextView cityNameTv;
    TextView titleTv;
    TextView weatherTv;
    ImageView messageIv;
    QBadgeView messageQbv;

    Context context;

    public HpDailyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this as its attached parent, so the findViewById calls below
        // search the inflated views.
        LayoutInflater.from(context).inflate(R.layout.hp_daily, this);
        this.context = context;
        cityNameTv = (TextView) findViewById(R.id.city_name_tv);
        titleTv = (TextView) findViewById(R.id.daily_title_tv);
        weatherTv = (TextView) findViewById(R.id.weather_tv);
        messageIv = (ImageView) findViewById(R.id.message_iv);

        // The badge is drawn over messageIv and starts at 0 until the server's count arrives.
        messageQbv = new QBadgeView(context);
        messageQbv.bindTarget(messageIv);
        messageQbv.setBadgeNumber(0);

        messageIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(HpDailyView.this.context, MessageCenterActivity.class);
                HpDailyView.this.context.startActivity(intent);
            }
        });
    }

    /** Shows the part's greeting and the weather of its first item, then asks the unread count. */
    public void initData(HomePageBase hpb) {
        if (hpb != null) {
            String title = StringUtil.removeNull(hpb.title);
            String content = StringUtil.removeNull(hpb.content);
            // With empty content the title stands alone; otherwise the two are joined by one
            // space, so title "Hi" and content "Sunny" give "Hi Sunny".
            titleTv.setText(content.equals("") ? title : title + " " + content);
            // Only the first item's weather is shown. An empty list, a missing bizInfo or a
            // missing weather hides the line with GONE, so it takes no space.
            HomePageItem first = hpb.items != null && hpb.items.size() > 0 ? hpb.items.get(0) : null;
            WeatherResult weather = first != null && first.bizInfo != null ? first.bizInfo.weather : null;
            if (weather != null) {
                weatherTv.setVisibility(View.VISIBLE);
                weatherTv.setText(weatherText(weather));
            } else {
                weatherTv.setVisibility(View.GONE);
            }
        }
        getMyUnreadPushMessageCnt();
    }

    /** "周一 晴 26℃ 22~28℃ 适宜短袖": the parts the weather has, in that order. */
    private static String weatherText(WeatherResult weather) {
        StringBuilder text = new StringBuilder();
        append(text, weather.getDateDesc());
        append(text, weather.getNowCondTxt());
        // The ℃ sign is added only when there is a temperature, so an empty value never shows a
        // lone ℃.
        append(text, StringUtil.removeNull(weather.getNowTmp()).equals("") ? "" : weather.getNowTmp() + "℃");
        append(text, StringUtil.removeNull(weather.getTmpPeriod()));
        append(text, weather.getCwDesc());
        return text.toString();
    }

    /**
     * Skips empty parts and puts one space between the others: "周一", "" and "26℃" give "周一 26℃".
     */
    private static void append(StringBuilder text, String part) {
        String p = StringUtil.removeNull(part);
        if (p.equals("")) {
            return;
        }
        if (text.length() > 0) {
            text.append(' ');
        }
        text.append(p);
    }

    /** The number of unread messages of this device (and the signed-in account) on the badge. */
    public void getMyUnreadPushMessageCnt() {
        Map<String, String> params = new HashMap<>();
        // The unread count is looked up by the device token, which is passed through removeNull
        // before sending.
        params.put("tokenId", StringUtil.removeNull(MyApplication.deviceToken));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getMyUnreadPushMessageCnt, "getMyUnreadPushMessageCnt", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // The result text is parsed as a JSON integer, and a null parse shows 0 on the
                    // badge; a failed check or a network failure leaves the badge unchanged.
                    Integer count = JSON.parseObject(StringUtil.removeNull(resultBean.result), Integer.class);
                    messageQbv.setBadgeNumber(count == null ? 0 : count);
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }
}
