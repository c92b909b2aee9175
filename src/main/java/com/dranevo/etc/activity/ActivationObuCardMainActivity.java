/*
 * Builds the ETC activation entry screen. After the views are bound, it loads a notice page into
 * the WebView, shows a fixed warning dialog, asks for the carousel of pageCd Page_Etc_Activity and
 * wires the buttons. A successful carousel response passes the first page section to initBanner,
 * which sets images, timing and click routing and then starts the banner. The activate button goes
 * on only when the agreement box is checked; it then checks whether any activation application
 * exists and opens either the record list or the add-vehicle screen. The banner field is shared by
 * the asynchronous response and onDestroy, which stops the banner and sets the field to null.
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
import com.dranevo.etc.MyApplication;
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
import com.dranevo.etc.widget.VlifeDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ETC激活主页
 */
public class ActivationObuCardMainActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.bottom_ly)
    LinearLayout bottom_ly;
    @BindView(R.id.isAgreeCb)
    CheckBox isAgreeCb;
    @BindView(R.id.agreementTv)
    TextView agreementTv;
    @BindView(R.id.ljjh_tv)
    TextView ljjh_tv;
    @BindView(R.id.cjwd_tv)
    TextView cjwd_tv;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_activation);
        // setContentView has to run before binding because the bound views are looked up in that
        // layout. The three init calls come after binding because each of them uses the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView(){
        title_text.setText("ETC激活");
        title_right_tv.setText("激活记录");
        title_right_tv.setVisibility(View.VISIBLE);

        // The notice page is loaded on every creation, separately from the carousel request.
        String url = "https://app.etc-portal.example/etc-oss/protocol/etc/secondUserNote.html";
        webview.loadUrl(url);

        // The warning dialog is built and shown each time the screen is created, before any
        // network data arrives.
        VlifeDialog vlifeDialog = new VlifeDialog(context, R.style.BaseDialogStyle, "请在安装激活ETC前确保已收到卡片和设备，上传安装照片时请务必保证车牌，车辆座位数，设备编号等清晰可见，不符合要求者系统将给卡片下发黑名单，禁止ETC卡片与设备的使用，谢谢您的配合！", true);
        vlifeDialog.show();
    }

    private void initData(){
        //获取活动图片
        Map<String, String> params = new HashMap<>();
        // pageCd chooses which page's carousel the server returns; this screen asks for its own
        // activity page.
        params.put("pageCd","Page_Etc_Activity");
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getPageCarouselList, "getPageCarouselList", new VolleyResult() {

            @Override
            public void onSuccess(String response) {
                // onDestroy sets banner to null, so a response that arrives after the screen is
                // gone is dropped here instead of touching a released view.
                if (banner == null) {
                    return;
                }
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                // Only a result accepted by checkResultBeanOnly200 changes the banner; any other
                // code leaves it as the layout defines it and shows no message.
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    List<HomePageBase> hpbList = JSON.parseArray(resultBean.result, HomePageBase.class);

                    // Only the first section of the list is used. An empty list, a null first
                    // section or a section without items hides the banner.
                    if (hpbList != null && hpbList.size() > 0 && hpbList.get(0) != null
                            && hpbList.get(0).items != null && hpbList.get(0).items.size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        initBanner(hpbList.get(0));
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                }
            }

            // A network failure is ignored, so the banner stays as laid out.
            @Override
            public void onFail(VolleyError error) {

            }

        });
    }

    /**
     * 初始化轮播图
     *
     * @param hpb
     */
    public void initBanner(final HomePageBase hpb) {

        // The same checks are repeated so the method can be called on its own; with a null section
        // or no items it does nothing.
        if (hpb != null && hpb.items != null && hpb.items.size() > 0) {
            banner.setVisibility(View.VISIBLE);

            banner.setDelayTime(4000);
            // The image list keeps the order of hpb.items, so a slide's position is also its index
            // into that list.
            banner.setImages(getImageList(hpb.items));
            //设置指示器样式
            int BANNER_STYLE = 1;
            banner.setBannerStyle(BANNER_STYLE);
            //设置指示器的位置
            banner.setIndicatorGravity(6);

            //设置图片加载器，图片加载器在下方
            banner.setImageLoader(new ImageLoader() {

                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // FIT_XY stretches each picture to fill the slide without keeping its aspect
                    // ratio.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(context).load(path).into(imageView);
                }

            });
            //设置点击事件
            banner.setOnBannerListener(new OnBannerListener() {

                @Override
                public void OnBannerClick(int position) {
                    // position indexes hpb.items in the order getImageList used; a slide whose
                    // clickable flag is false does nothing.
                    HomePageItem hpi = hpb.items.get(position);
                    if (hpi.clickable) {
                        String tmpModuleCd = StringUtil.removeNull(hpi.moduleCd);
                        AppModule module = new AppModule();
                        // An item with an empty moduleCd or "H5" routes as module "Message"; any
                        // other value routes as "Carousel". Both use refType "Detail" with the
                        // item's configItemId as refId, so moduleCd "H5" with configItemId "12"
                        // routes to Message/Detail/12.
                        if (tmpModuleCd.equals("") || tmpModuleCd.equals("H5")) {
                            module.moduleCd = "Message";
                        } else {
                            module.moduleCd = "Carousel";
                        }
                        module.refType = "Detail";
                        module.refId = StringUtil.removeNull(hpi.configItemId);
                        RouteManager.getInstance().route(module, context);
                    }
                }

            });
            //开始调用的方法，启动图片轮播，必须
            banner.start();
        }
    }

    private void bindListener(){
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ljjh_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the agreement box checked, only a toast is shown and no request is sent.
                if (!isAgreeCb.isChecked()){
                    DranevoUtil.showToast(context,"请阅读并同意使用协议!");
                    return;
                }

                getObuActivateApplyList();

            }
        });

        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppModule module = new AppModule();
                // The agreement text routes to module OnlineCard with refType Protocol and an
                // empty refId.
                module.moduleCd = "OnlineCard";
                module.refType = "Protocol";
                module.refId = "";
                RouteManager.getInstance().route(module, context);
            }
        });

        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record list opened from the title bar carries only a targetName; the one
                // opened after the application check also passes type "1".
                Intent intent = new Intent(context, OBUActivationListActivity.class);
                intent.putExtra("targetName","激活记录");
                startActivity(intent);
            }
        });

        //常见问答
        cjwd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The FAQ link opens a fixed page in WebViewActivity, with local back handling on
                // and sharing off.
                intent.putExtra("url","http://h5.vendor-portal.example/portal-h5/h5/view/onlineCard/applyKonw");
                intent.putExtra("title", "ETC激活教学视频");
                intent.putExtra("isLocalBack", true);
                intent.putExtra("isShare", false);
                startActivity(intent);
            }
        });

    }

    /**
     * 查询激活申请记录，有记录进入列表，否则去添加车辆
     */
    private void getObuActivateApplyList(){
        Map<String, String> params = new HashMap<>();
        // Type "1" with page 1 and page size 1 asks for at most one record, which is enough to
        // tell whether any application exists.
        params.put("type", "1");
        params.put("pageNo", "1");
        params.put("pageSize", "1");

        // A loading dialog with empty text covers the screen while the check runs.
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getObuActivateApplyList, "getObuActivateApplyList", new VolleyResult() {

            @Override
            public void onSuccess(String response) {
                // The loading dialog is closed here and in onFail.
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // Any non-empty result text counts as an existing application and opens the
                    // list as "车辆信息" with type "1". An empty result starts a new application on
                    // the add-vehicle screen.
                    if(!StringUtil.removeNull(resultBean.result).equals("")){
                        Intent intent = new Intent(context, OBUActivationListActivity.class);
                        intent.putExtra("targetName","车辆信息");
                        intent.putExtra("type","1");
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, ActivationAddVehicleActivity.class);
                        startActivity(intent);
                    }
                }else{
                    // A result not accepted by the check shows the server's message as a toast and
                    // keeps the user on this screen.
                    DranevoUtil.showToast(context,StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                // On a network failure the screen stays as it is and shows only a generic retry
                // toast.
                DranevoUtil.showToast(context,"网络异常，请稍后重试");
            }

        });


    }

    /**
     * 获取图片地址列表
     *
     * @param hpbList
     * @return
     */
    private List<String> getImageList(List<HomePageItem> hpbList) {
        // Adds one URL per item in the same order; a null imgUrl is added as it stands.
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < hpbList.size(); i++) {
            imageList.add(hpbList.get(i).imgUrl);
        }
        return imageList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping autoplay and clearing the field here is what lets the carousel callback detect
        // a destroyed screen.
        if (banner != null){
            banner.stopAutoPlay();
            banner = null;
        }
    }
}
