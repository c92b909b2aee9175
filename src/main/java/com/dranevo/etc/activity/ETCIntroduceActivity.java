/*
 * Shows the ETC application introduction screen: a title bar with a records link, a carousel
 * filled from the server, an embedded notes page, an agreement checkbox and buttons for applying,
 * the agreement and common questions. onCreate binds the views, initView sets the fixed texts and
 * loads the notes page, initData requests the carousel for page code Page_Etc_Apply and passes the
 * first group to initBanner, and bindListener wires the clicks. The banner field is shared by the
 * request callback and onDestroy, which stops autoplay and nulls it so that a late response is
 * dropped. Applying only proceeds once the agreement checkbox is checked.
 */
package com.dranevo.etc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ETC办理介绍
 */
public class ETCIntroduceActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;//返回
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.bottom_ly)
    LinearLayout bottom_ly;
    /**
     * Read only by the apply button, which refuses to continue while it is unchecked.
     */
    @BindView(R.id.isAgreeCb)
    CheckBox isAgreeCb;
    @BindView(R.id.agreementTv)
    TextView agreementTv;
    @BindView(R.id.ljbl_tv)
    TextView ljbl_tv;
    @BindView(R.id.cjwd_tv)
    TextView cjwd_tv;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the ids resolve, and must come before the
        // other three steps because each of them uses bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_apply_main);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        title_text.setText("ETC办理");
        title_right_tv.setText("办理记录");
        title_right_tv.setVisibility(View.VISIBLE);
        webview.loadUrl("https://app.etcportal.example/etc-oss/protocol/etc/userNote.html");
    }

    private void initData() {
        final Map<String, String> infoBase = new HashMap<>();
        infoBase.put("pageCd", "Page_Etc_Apply");
        // The request carries only the page code; on failure nothing happens, so the banner keeps
        // whatever visibility the layout gives it.
        VolleyUtil.volleyGet(infoBase, DataInfaceConfig.getInstance().getPageCarouselList, "getPageCarouselList", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                // onDestroy sets banner to null, so a response that arrives after the screen is
                // closed stops here instead of touching a released view.
                if (banner == null) {
                    return;
                }
                ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                // When the result check does not pass, the banner visibility is left unchanged.
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    List<HomePageBase> list = JSON.parseArray(resultBean.result, HomePageBase.class);
                    // Only the first HomePageBase is used; an empty list, a null first entry or a
                    // first entry without items hides the banner, e.g. a result of [{items: []}]
                    // ends in GONE.
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        List<HomePageItem> items = list.get(0).items;
                        if (items != null && items.size() > 0) {
                            banner.setVisibility(View.VISIBLE);
                            initBanner(list.get(0));
                        } else {
                            banner.setVisibility(View.GONE);
                        }
                    } else {
                        banner.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }

    private void bindListener() {

        //关闭
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //立即办理
        ljbl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecked means a toast and an early return, so the vehicle screen is never
                // started without agreement.
                if (!isAgreeCb.isChecked()) {
                    DranevoUtil.showToast(context, "请阅读并同意使用协议!");
                    return;
                }
                Intent intent = new Intent(context, ActivationAddVehicleActivity.class);
                // fromPage with value Etc_Apply is the only extra given to
                // ActivationAddVehicleActivity.
                intent.putExtra("fromPage", "Etc_Apply");
                startActivity(intent);
            }
        });
        //使用协议
        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The agreement is opened through RouteManager with module OnlineCard, type
                // Protocol and an empty refId, not by a direct intent.
                AppModule module = new AppModule();
                module.moduleCd = "OnlineCard";
                module.refType = "Protocol";
                module.refId = "";
                RouteManager.getInstance().route(module, context);


            }
        });
        //办理记录
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ETCApplyListActivity.class);
                startActivity(intent);
            }
        });
        //常见问题
        cjwd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The common-questions page opens in WebViewActivity with its url and title as
                // extras, plus isLocalBack set to true and isShare set to false.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "http://tstapi.etcvendor.example/etc-oss/protocol/etc/applyKonw.html");
                intent.putExtra("title", "常见问题");
                intent.putExtra("isLocalBack", true);
                intent.putExtra("isShare", false);
                startActivity(intent);

            }
        });
    }


    /**
     * 初始化banner
     */
    public void initBanner(final HomePageBase hpb) {
        // The guard repeats initData's checks, so a direct call with a null group or null or empty
        // items returns without changing the banner.
        if (hpb == null || hpb.items == null || hpb.items.size() <= 0)
            return;
        banner.setVisibility(View.VISIBLE);
        banner.setDelayTime(4000);
        // Images are in the same order as hpb.items, which lets the click handler look items up by
        // position.
        banner.setImages(getImageList(hpb.items));        //设置图片集合
        banner.setBannerStyle(1);               //設置 banner 樣式
        banner.setIndicatorGravity(6);  //小圆点的位置
        banner.setImageLoader(new ImageLoader() {           //设置图片加载器
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // FIT_XY stretches each image to fill the page whatever its aspect ratio; Glide
                // then loads the path, which here is an item's imgUrl.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {               //设置点击事件
            @Override
            public void OnBannerClick(int position) {
                // position indexes hpb.items directly and relies on getImageList keeping the item
                // order.
                HomePageItem item = hpb.items.get(position);

                // Items with clickable false do nothing. An empty or H5 moduleCd routes to Message
                // detail and any other value to Carousel detail, both with configItemId as refId;
                // e.g. moduleCd H5 with configItemId 12 routes Message, Detail, 12.
                if (item.clickable) {
                    String moduleCd = StringUtil.removeNull(item.moduleCd);
                    if (moduleCd.equals("") || moduleCd.equals("H5")) {
                        AppModule module = new AppModule();
                        module.moduleCd = "Message";
                        module.refType = "Detail";
                        module.refId = StringUtil.removeNull(item.configItemId);
                        RouteManager.getInstance().route(module, context);
                    } else {
                        AppModule module = new AppModule();
                        module.moduleCd = "Carousel";
                        module.refType = "Detail";
                        module.refId = StringUtil.removeNull(item.configItemId);
                        RouteManager.getInstance().route(module, context);
                    }
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Copies imgUrl in item order without filtering, so a null URL is kept and the image count
     * always equals the item count.
     */
    private List<String> getImageList(List<HomePageItem> items) {

        List<String> list = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            list.add(items.get(i).imgUrl);
        }

        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Autoplay is stopped before the field is nulled; the null is what the request callback
        // checks.
        if (banner != null) {
            banner.stopAutoPlay();
            banner = null;
        }
    }
}
