/*
 * Shows three full-screen guide images in a ViewPager and then moves on to MainActivity when the
 * last image or the skip text is tapped. The pages are built once in initView, and an inline
 * PagerAdapter adds and removes those same ImageView instances as the pager needs them.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.StatusWordColor;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    /**
     * The three page views in display order; the adapter serves these instances instead of
     * creating new ones.
     */
    List<ImageView> viewList;
    @BindView(R.id.guide_viewpager)
    ViewPager guideViewpager;
    @BindView(R.id.skip_tv)
    TextView skipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        setStatusBarWordColor(StatusWordColor.wBlack);

        initView();
    }

    //初始化视图信息
    private void initView() {
        viewList = new ArrayList<ImageView>();

        ImageView imageview2 = new ImageView(this);
        // FIT_XY stretches each image to the page size without keeping its aspect ratio.
        imageview2.setScaleType(ImageView.ScaleType.FIT_XY);
        // Picasso loads the resource into the view asynchronously.
        Picasso.with(context).load(R.mipmap.guide_etc).into(imageview2);
        imageview2.setTag("page2");
        viewList.add(imageview2);

        ImageView imageview3 = new ImageView(this);
        imageview3.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.with(context).load(R.mipmap.guide_sc).into(imageview3);
        imageview3.setTag("page3");
        viewList.add(imageview3);

        ImageView imageview4 = new ImageView(this);
        imageview4.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.with(context).load(R.mipmap.guide_zx).into(imageview4);
        imageview4.setTag("page4");
        viewList.add(imageview4);
        // Only the last page reacts to taps.
        imageview4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, MainActivity.class);
                startActivity(mIntent);
                // Finishing removes the guide, so Back from MainActivity does not return here.
                finish();                            }
            });
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, MainActivity.class);
                startActivity(mIntent);
                finish();
            }
        });

        //初始化适配器
        PagerAdapter pagerAdapter = new PagerAdapter() {
            //获取数据总个数
            @Override
            public int getCount() {
                // Always 3 with the pages built above.
                return viewList.size();
            }

            @Override
            //判断是否由对象生成页面 一般使用当前，必须实现
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself, so the view doubles as the page
                // key.
                return arg0 == arg1;
            }

            @Override
            //移除一个位置上的内容
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view must be detached here because instantiateItem adds the same instance
                // again when the page returns, and addView rejects a child that already has a
                // parent.
                container.removeView(viewList.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                // Default behaviour: pages keep their positions when the adapter is notified.
                return super.getItemPosition(object);
            }

            @Override
            //初始化，创建一个位置上的内容,一定重写
            public Object instantiateItem(ViewGroup container, int position) {
                //将指定位置上的view返回显示以及添加 ,一定重写，否则报错
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }

        };
        //设置适配器
        guideViewpager.setAdapter(pagerAdapter);
    }
}
