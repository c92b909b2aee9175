/*
 * Shows the details of one work order, selected by the "trouble_id" intent extra. onCreate binds
 * the views, initView reads the id and sets the title, and initData sends the detail request. When
 * the ResultBean passes checkResultBean, the parsed TroubleSheet goes to setData, which fills the
 * texts, status colour and section visibility. The image grid is built from the comma-separated
 * file_path.
 */
package com.dranevo.etc.faultreport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.ImageAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaultReportViewActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.auth_tv)
    TextView authTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.trouble_no_tv)
    TextView troubleNoTv;
    @BindView(R.id.result_ly)
    LinearLayout resultLy;
    @BindView(R.id.result_tv)
    TextView resultTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_number_tv)
    TextView phoneNumberTv;
    @BindView(R.id.etc_ly)
    LinearLayout etcLy;
    @BindView(R.id.cph_tv)
    TextView cphTv;
    @BindView(R.id.ckr_tv)
    TextView ckrTv;
    @BindView(R.id.card_type_tv)
    TextView cardTypeTv;
    @BindView(R.id.card_no_tv)
    TextView cardNoTv;
    @BindView(R.id.complaint_ly)
    LinearLayout complaintLy;
    @BindView(R.id.complaint_tv)
    TextView complaintTv;
    @BindView(R.id.image_ly)
    LinearLayout imageLy;
    @BindView(R.id.image_title_tv)
    TextView imageTitleTv;
    @BindView(R.id.clzm_ly)
    LinearLayout clzmLy;
    @BindView(R.id.clzm_tv)
    TextView clzmTv;
    @BindView(R.id.image_gv)
    MyGridView imageGv;

    /**
     * The id is sent to the detail request as-is, even when the extra was absent.
     */
    String trouble_id = "";
    /**
     * Created anew on every setData call, from the image paths split out of file_path.
     */
    ImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_report_view);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        title_text.setText("工单详情");
        trouble_id = StringUtil.removeNull(getIntent().getStringExtra("trouble_id"));
    }

    private void initData() {
        //工单详情
        Map<String, String> map = new HashMap<>();
        map.put("trouble_id", StringUtil.removeNull(trouble_id));
        // setData runs only when checkResultBean passes and the result parses to a non-null
        // TroubleSheet; otherwise the views keep their layout defaults.
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getEtcWrokSheetDetail, "getEtcWrokSheetDetail", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    TroubleSheet data = JSON.parseObject(resultBean.result, TroubleSheet.class);
                    if (data != null) {
                        setData(data);
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setData(TroubleSheet data) {
        typeName.setText(StringUtil.removeNull(data.type_name));
        // Status values 0 to 3 each set a label and a colour; any other value hides authTv.
        if(data.status==0){
            authTv.setText("待审核");
            authTv.setTextColor(Color.parseColor("#ffc131"));
        }else if(data.status==1){
            authTv.setText("未通过");
            authTv.setTextColor(Color.parseColor("#f76e6e"));
        }else if(data.status==2){
            authTv.setText("待处理");
            authTv.setTextColor(Color.parseColor("#23a0ff"));
        }else if(data.status==3){
            authTv.setText("已完成");
            authTv.setTextColor(Color.parseColor("#1edd66"));
        }else{
            authTv.setVisibility(View.GONE);
        }
        timeTv.setText("提交时间："+StringUtil.removeNull(data.trouble_time));
        troubleNoTv.setText("投诉受理编号："+StringUtil.removeNull(data.trouble_id));

        // The failure-reason section is shown only when failure_reason is non-empty after
        // removeNull.
        if (!StringUtil.removeNull(data.failure_reason).equals("")) {
            resultLy.setVisibility(View.VISIBLE);
            resultTv.setText(StringUtil.removeNull(data.failure_reason));
        } else {
            resultLy.setVisibility(View.GONE);
        }
        // user_sex 0 appends "(先生)"; every other value, including missing data, appends "(女士)".
        nameTv.setText(StringUtil.removeNull(data.user_name) + (data.user_sex == 0 ? "(先生)" : "(女士)"));
        phoneNumberTv.setText(StringUtil.removeNull(data.user_mobile));
        //type=2故障照片；type=3材料信息
        if(data.type==0){
            etcLy.setVisibility(View.VISIBLE);
            imageLy.setVisibility(View.GONE);
        }else if(data.type==1){
            etcLy.setVisibility(View.VISIBLE);
            imageLy.setVisibility(View.GONE);
        }else if(data.type==2){
            etcLy.setVisibility(View.GONE);
            imageLy.setVisibility(View.VISIBLE);
            imageTitleTv.setText("故障照片");
        }else if(data.type==3){
            etcLy.setVisibility(View.GONE);
            imageLy.setVisibility(View.VISIBLE);
            clzmLy.setVisibility(View.VISIBLE);
            imageTitleTv.setText("材料信息");
        }
        String plate = StringUtil.removeNull(data.plate_code);
        // Drops the first character of the plate, so a 7-character plate shows its last 6
        // characters. A plate of length 0 or 1 leaves cphTv unchanged.
        if (plate.length() > 1) {
            cphTv.setText(plate.substring(1));
        }

        ckrTv.setText(StringUtil.removeNull(data.eacrd_owner));
        cardTypeTv.setText(StringUtil.removeNull(data.eacrd_type));
        cardNoTv.setText(StringUtil.removeNull(data.eacrd_no));

        // The section is hidden when the description is empty, but complaintTv is still set below
        // either way.
        if (StringUtil.removeNull(data.trouble_description).equals("")) {

            complaintLy.setVisibility(View.GONE);
        } else {
            complaintLy.setVisibility(View.VISIBLE);
        }
        complaintTv.setText(StringUtil.removeNull(data.trouble_description));
        clzmTv.setText(StringUtil.removeNull(data.deposite_failure_reason));

        try {
            // For example, "a.jpg,b.jpg" yields two items, while an empty string yields one empty
            // item. A null file_path throws on split, the catch absorbs it, and the grid gets no
            // adapter.
            String[] image = data.file_path.split(",");
            List<String> mList = new ArrayList<>();
            for (int i = 0; i < image.length; i++) {
                mList.add(image[i]);
            }
            // Passes the current display width in pixels to ImageAdapter, together with the list
            // of paths.
            imageAdapter = new ImageAdapter(context, mList, false, true, getWindowManager().getDefaultDisplay().getWidth());
            imageGv.setAdapter(imageAdapter);
        } catch (Exception e) {

        }
    }
}
