/*
 * Home page image carousel built on the Banner library. initBanner loads one image URL per
 * HomePageItem and sets a 4 s delay, indicator style and gravity, and a rounded image loader. It
 * then starts auto-play. A click on an image routes the matching item through RouteManager. stop
 * halts auto-play and drops the banner reference.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.common.RoundImageLoader;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍:首页banner
 */
public class HomeBannersView extends RelativeLayout {

    @BindView(R.id.banner)
    Banner banner;

    Context context;

    public HomeBannersView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.home_banners, this);

        ButterKnife.bind(this);

        this.context = context;
    }

    public void initBanner(final HomePageBase hpb) {

        // A null base, null items or empty list leaves the banner untouched, including its
        // visibility.
        if (hpb != null && hpb.items!= null && hpb.items.size() > 0) {

            banner.setVisibility(View.VISIBLE);

            //设置轮播时间
            banner.setDelayTime(4000);
            //设置图片地址
            banner.setImages(getImageList(hpb.items));
            //设置指示器样式
            banner.setBannerStyle(1);
            // 设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);

            //设置图片加载器
            banner.setImageLoader(new RoundImageLoader());
            //设置点击事件
            banner.setOnBannerListener(new OnBannerListener() {

                @Override
                public void OnBannerClick(int position) {

                    // Click positions index hpb.items directly; this works because getImageList
                    // keeps the same order and count.
                    final HomePageItem hp = hpb.items.get(position);
                    // Items whose clickable flag is false ignore taps.
                    if (hp.clickable) {

                        // Picks the route values for the clicked item without changing it. An
                        // empty or "H5" module code routes as a "Message" detail; any other code
                        // routes as a "Carousel" detail. Both use configItemId as the ref id.
                        String moduleCd = StringUtil.removeNull(hp.moduleCd);
                        String refType;
                        String refId;
                        if (moduleCd.equals("") || moduleCd.equals("H5")) {
                            moduleCd = "Message";
                            refType = "Detail";
                            refId = StringUtil.removeNull(hp.configItemId);
                        } else {
                            moduleCd = "Carousel";
                            refType = "Detail";
                            refId = StringUtil.removeNull(hp.configItemId);
                        }


                        final AppModule item = new AppModule();
                        item.moduleCd = StringUtil.removeNull(moduleCd);
                        item.refType = StringUtil.removeNull(refType);
                        item.refId = StringUtil.removeNull(refId);

                        // Routes with a fresh AppModule built from the chosen values. Each
                        // field is passed through removeNull first.
                        RouteManager.getInstance().route(item, context);
                    }
                }
            });
            //开始轮播
            banner.start();
        }
    }

    /**
     * Sets banner to null after stopping, so a second stop does nothing.
     */
    public void stop() {
        if (banner != null) {
            banner.stopAutoPlay();
            banner = null;
        }
    }

    /**
     * Maps items to their imgUrl in order, one entry per item; a null URL is passed through as is.
     */
    private List<String> getImageList(List<HomePageItem> items) {

        List<String> bannerList = new ArrayList<String>();

        for (int i=0; i<items.size(); i++) {
            bannerList.add(items.get(i).imgUrl);
        }

        return bannerList;
    }
}
