/*
 * Full-screen image preview. The intent's urls extra, a JSON array of strings, feeds an
 * ImageCheckAdapter in a custom pager that opens at the position extra. A tap on the frame or the
 * pager closes the screen, and the module extra only picks the background.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.ImageCheckAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class ImageCheckActivity extends BaseActivity {

    private MyViewPager image_check_viewpager;
    private FrameLayout image_framelayout;
    private String module = "";
    private List<String> mList = new ArrayList<>();
    private ImageCheckAdapter mImageCheckAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_check);
        initView();
        initOther();
        bindListener();
    }

    private void initView() {

        image_check_viewpager = (MyViewPager) findViewById(R.id.image_check_viewpager);
        module = StringUtil.removeNull(getIntent().getStringExtra("module"));
        // Only the plug module gets a white pager background; others keep the layout's.
        if (module.equals("plug")) {
            image_check_viewpager.setBackgroundColor(getResources().getColor(R.color.white));
        }
        image_framelayout = (FrameLayout) findViewById(R.id.image_framelayout);

    }


    /**
     * 初始化其他配置
     */
    private void initOther() {

        String urls = getIntent().getStringExtra("urls");
        // Starts on page 0 when no position is supplied.
        int position = getIntent().getIntExtra("position", 0);
        mList = JSON.parseArray(urls, String.class);

        // Any exception while building the adapter or setting the page is printed and does not
        // close the screen.
        try {
            mImageCheckAdapter = new ImageCheckAdapter(this, mList);

            image_check_viewpager.setAdapter(mImageCheckAdapter);
            image_check_viewpager.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 绑定相关监听
     */
    private void bindListener() {
        image_framelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Taps on the pager itself also close the preview.
        image_check_viewpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
