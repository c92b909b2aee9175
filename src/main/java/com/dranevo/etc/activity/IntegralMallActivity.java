/*
 * Builds the points mall screen: a header with avatar, nickname and point balance, links to the
 * points history and the rules page, and a recommended-goods view. onCreate styles the title bar,
 * fills the avatar and nickname, and fetches the goods once. onResume re-fetches the point balance
 * every time the screen comes back to the front. As the page scrolls, onScrollChanged fades in the
 * header background, and once the scroll reaches the header's height it switches the title, back
 * icon and status bar text from white to a dark color.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.bean.UserMsg;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.mallwidget.MallRecommendCommodityView;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.ObservableScrollView;
import com.dranevo.etc.widget.RoundAngleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商城
 */

public class IntegralMallActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {


    //主页面的导航
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.photo_iv)
    RoundAngleImageView photoIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.integral_tv)
    TextView integralTv;

    @BindView(R.id.jfmx_tv)
    TextView jfmxTv;
    @BindView(R.id.jfgz_tv)
    TextView jfgzTv;

    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    /**
     * Header whose background alpha follows the scroll position in onScrollChanged.
     */
    @BindView(R.id.head_ly)
    LinearLayout headLy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filled only when listIntegralCommodities returns a non-empty goods list.
     */
    @BindView(R.id.mall_recommend_view)
    MallRecommendCommodityView mallRecommendView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }


    private void initView() {
        // White status bar text matches the fully transparent header set below, which is the same
        // state onScrollChanged uses near the top of the page.
        setStatusBarWordColor(StatusWordColor.wWhite);
        titleText.setText("积分商城");
        mallRecommendView.useHome();

        observableScrollView.setScrollViewListener(this);
        // Load-more is switched off; listIntegralCommodities sends no page parameters.
        refreshLayout.setEnableLoadMore(false);

        //首先隐藏
        Drawable background = headLy.getBackground();
        // mutate gives this view its own drawable state, so setting alpha to 0 does not change
        // other views that share the same background resource.
        background.mutate().setAlpha(0);

        // setImageTintList exists on ImageView only from API 21, so older devices keep the icon's
        // own colors.
        if (Build.VERSION.SDK_INT >= 21) {
            titleBackImg.setImageTintList(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.white)));
        }
        titleText.setTextColor(getResources().getColor(R.color.white));
    }

    private void initData() {
        if (MyApplication.user != null) {
            // With a user present, the avatar comes from the user's image, with wd_image passed as
            // the fallback. An empty nickname is replaced by the placeholder text 昵称.
            DranevoUtil.setDrawable(StringUtil.removeNull(MyApplication.user.image), R.mipmap.wd_image, photoIv, context);
            nameTv.setText(StringUtil.removeNull(MyApplication.user.nickName).equals("") ? "昵称" : MyApplication.user.nickName);
        } else {
            // With no user, the default avatar and the placeholder nickname are shown.
            Picasso.with(context).load(R.mipmap.wd_image).into(photoIv);
            nameTv.setText("昵称");
        }
        // The point balance is not fetched here; onResume fetches it, including on first display.
        listIntegralCommodities();
    }

    private void bindListener() {
        back(titleBackImg);
        jfmxTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, IntegralListActivity.class);
                startActivity(intent);
            }
        });
        jfgzTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the points rules through RouteManager with module code Protocol and
                // reference type IntegralRule, rather than starting an activity directly.
                AppModule appModule = new AppModule();
                appModule.moduleCd = "Protocol";
                appModule.refType = "IntegralRule";
                RouteManager.getInstance().route(appModule, context);
            }
        });
    }

    /**
     * 查询积分
     */
    private void getPersonalStatistics() {
        Map<String, String> params = new HashMap<>();
        // Sends no parameters. The balance is read from the result's integralNum and shown with 积分
        // appended; for example, 120 becomes 120积分.
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getPersonalStatistics, "getPersonalStatistics", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    UserMsg userMsg = JSON.parseObject(resultBean.result, UserMsg.class);
                    integralTv.setText(userMsg.integralNum + "积分");
                }
            }

            // Failures are ignored, so the last balance shown stays in place.
            @Override
            public void onFail(VolleyError error) {
            }
        });
    }


    /**
     * 获取积分商品
     */
    private void listIntegralCommodities() {
        Map<String, String> params = new HashMap<>();
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().listIntegralCommodities, "listIntegralCommodities", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<Commodity> commodities = JSON.parseArray(resultBean.result, Commodity.class);
                    // An empty or missing goods list leaves mallRecommendView untouched, while a
                    // rejected reply shows the server message as a toast.
                    if (commodities != null && commodities.size() > 0) {
                        mallRecommendView.initData(commodities);
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            // A network failure is silent here, unlike the rejected-reply branch above.
            @Override
            public void onFail(VolleyError error) {
            }
        });
    }


    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Upper bound for the header alpha while the scroll offset is below the header's height;
        // Drawable alpha ranges from 0 to 255.
        int AlphaHeight = 200;
        // Skips all work until the header has a height, which also avoids dividing by zero below.
        if (headLy != null && headLy.getHeight() > 0) {
            // Negative offsets are treated as the top of the page.
            if (y < 0) {
                y = 0;
            }
            if (y < headLy.getHeight()) {
                // Alpha grows linearly with scroll. For example, a 400 px header scrolled by 100
                // px gives scale 0.25 and alpha 50, rising to just under 200 near the header's
                // bottom.
                float scale = (float) y / headLy.getHeight();
                int alpha = (int) (AlphaHeight * scale);
                Drawable background = headLy.getBackground();
                background.mutate().setAlpha(alpha);

                // While the offset is below the header's height, the icon, title and status bar
                // text are set to white; this runs again on every scroll event in that range.
                if (Build.VERSION.SDK_INT >= 21) {
                    titleBackImg.setImageTintList(
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(context, R.color.white)));
                }
                titleText.setTextColor(getResources().getColor(R.color.white));

                setStatusBarWordColor(StatusWordColor.wWhite);
            } else {
                // Once the scroll offset reaches the header's height, the background is set to
                // alpha 250 and the icon, title and status bar text turn dark.
                Drawable background = headLy.getBackground();
                //达到透明度最大了
                background.mutate().setAlpha(250);

                if (Build.VERSION.SDK_INT >= 21) {
                    titleBackImg.setImageTintList(
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(context, R.color.word3_color)));
                }
                titleText.setTextColor(getResources().getColor(R.color.word3_color));

                setStatusBarWordColor(StatusWordColor.wBlack);
            }
        }
    }

    @Override
    public void onResume() {
        // Runs on first display and on every return to the screen, so the balance is re-requested
        // each time, for example after coming back from the points history page.
        super.onResume();
        //获取积分
        getPersonalStatistics();
    }
}
