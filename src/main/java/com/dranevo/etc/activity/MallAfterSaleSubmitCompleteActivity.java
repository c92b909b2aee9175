/*
 * Confirms that an after-sale request was submitted and leads on to its detail screen. initView
 * reads the request id from the launching intent, and the button passes it to
 * MallAfterSaleDetailActivity. It then closes this screen, so going back does not return to the
 * confirmation.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.utils.StringUtil;

public class MallAfterSaleSubmitCompleteActivity extends BaseActivity {


    @BindView(R.id.base_head_rl)
    RelativeLayout baseHeadRl;
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Filled in initView, which runs before bindListener attaches the button that forwards it.
     */
    String aftersaleId = ""; // 售后ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_after_sale_submit_complete);
        // Binding must precede initView, which writes to the bound header and title views.
        ButterKnife.bind(this);
        initView();
        bindListener();
    }

    private void initView() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        baseHeadRl.setBackgroundResource(R.color.transparent);
        titleText.setText("提交成功");
        aftersaleId = StringUtil.removeNull(getIntent().getStringExtra("aftersaleId"));
    }


    // 事件监听
    private void bindListener() {
        // 返回
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //查看售后详情
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MallAfterSaleDetailActivity.class);
                intent.putExtra("aftersaleId", StringUtil.removeNull(aftersaleId));
                startActivity(intent);
                // Finishing leaves the detail screen directly above whatever was under this
                // confirmation.
                finish();
            }
        });
    }

}
