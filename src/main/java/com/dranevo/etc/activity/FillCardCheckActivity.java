/*
 * Shows a read-only summary of a card reissue record that arrives as JSON in the "json" intent
 * extra, then returns that record to the caller. onCreate sets the layout, binds the views, sets
 * the title, parses the extra into ecr and copies its fields into the text views. Two click
 * handlers, on the back image and on the submit view, do the same thing: serialize ecr back under
 * "json", set RESULT_OK and finish. Nothing here edits ecr, so the caller gets back the record it
 * sent. The status image is chosen from ecr.reviewState.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.EtcCardReissue;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;

public class FillCardCheckActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;

    @BindView(R.id.title_text)
    TextView textView;

    @BindView(R.id.cph_tv)
    TextView cph_tv;
    @BindView(R.id.kplx_tv)
    TextView kplx_tv;
    @BindView(R.id.etckh_tv)
    TextView etckh_tv;
    @BindView(R.id.yhlx_tv)
    TextView yhlx_tv;
    @BindView(R.id.xm_tv)
    TextView xm_tv;
    @BindView(R.id.zjlx_tv)
    TextView zjlx_tv;
    @BindView(R.id.zjhm_tv)
    TextView zjhm_tv;
    @BindView(R.id.cpys_tv)
    TextView cpys_tv;
    @BindView(R.id.sjh_tv)
    TextView sjh_tv;

    @BindView(R.id.gsxx_ly)
    LinearLayout gsxx_ly;
    @BindView(R.id.gslx_tv)
    TextView gslx_tv;
    @BindView(R.id.gsyy_tv)
    TextView gsyy_tv;
    @BindView(R.id.cpzt_iv)
    ImageView cpzt_iv;
    @BindView(R.id.cpzt_rl)
    RelativeLayout cpzt_rl;

    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.submitTv)
    TextView submitTv;

    /**
     * ecr stays null when the extra is empty, because parsing and setValue are then skipped.
     */
    String json = "";
    EtcCardReissue ecr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_card_check);
        // Binding must follow setContentView and come before initView and initData, because both
        // of those use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        textView.setText("挂失补卡");
    }

    private void initData() {
        json = StringUtil.removeNull(getIntent().getStringExtra("json"));
        // An empty extra leaves every text view with whatever the layout defines.
        if (!json.equals("")) {
            ecr = JSON.parseObject(json, EtcCardReissue.class);
            setValue();
        }


    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ecr is serialized as it stands, so the result carries the same record that came
                // in.
                intent.putExtra("json", JSON.toJSONString(ecr));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // This gives the same result as the back image, so the caller cannot tell which of the two
        // closed the screen.
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("json", JSON.toJSONString(ecr));
                setResult(RESULT_OK, intent);

                finish();
            }
        });

    }


    private void setValue() {
        cph_tv.setText(StringUtil.removeNull(ecr.cardvehplate));
        kplx_tv.setText(StringUtil.removeNull(ecr.ecardTypeName));
        etckh_tv.setText(StringUtil.removeNull(ecr.ecardNo));
        yhlx_tv.setText(StringUtil.removeNull(ecr.ownerTypeName));
        xm_tv.setText(StringUtil.removeNull(ecr.eaccountName));
        zjlx_tv.setText(StringUtil.removeNull(ecr.ecertifiTypeName));
        zjhm_tv.setText(StringUtil.removeNull(ecr.ecertifiNo));
        // Unlike the other rows, this value comes from DranevoUtil.getCpys applied to cardvehplate
        // rather than from its own field, and it is not passed through removeNull.
        cpys_tv.setText(DranevoUtil.getCpys(ecr.cardvehplate));
        sjh_tv.setText(StringUtil.removeNull(ecr.ephonenumber));

        gslx_tv.setText(StringUtil.removeNull(ecr.reissueTypeName));
        gsyy_tv.setText(StringUtil.removeNull(ecr.reissueReason));

        // reviewState selects one of four images: 0, 1, 2 or 3, and 4 or 5. For example,
        // reviewState 3 shows lostcard_send, and any value outside 0 to 5 leaves the image set by
        // the layout.
        if (ecr.reviewState == 0) {
            cpzt_iv.setImageResource(R.mipmap.lostcard_normal);
        } else if (ecr.reviewState == 1) {
            cpzt_iv.setImageResource(R.mipmap.lostcard_lost);
        } else if (ecr.reviewState == 2 || ecr.reviewState == 3) {
            cpzt_iv.setImageResource(R.mipmap.lostcard_send);
        } else if (ecr.reviewState == 4 || ecr.reviewState == 5) {
            cpzt_iv.setImageResource(R.mipmap.lostcard_completed);
        }
    }

}
