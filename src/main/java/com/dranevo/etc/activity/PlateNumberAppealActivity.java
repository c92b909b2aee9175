/*
 * Lets the user appeal that a plate number is already taken. The form can be pre-filled from a
 * "cardvehplate" intent extra, and its color and province pickers are fed from
 * MyApplication.applyCard. On submit, activityCheck builds one uppercase plate string from color,
 * province, number and, for black plates, an extra field. It checks the string's length and
 * characters, then posts it to occupyAppealValidate. The response either shows a tip dialog
 * leading to ETCIntroduceActivity or continues to UploadApplyEtcCardMsgActivity. The title's right
 * text opens the appeal record list.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ObuOrCardActivation;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.VehicleColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.EditChangedListener;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.SjcDialog;
import com.dranevo.etc.widget.TipDialog;
import com.dranevo.etc.widget.WidgetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlateNumberAppealActivity extends BaseActivity {


    @BindView(R.id.title_back_img)
    ImageView title_back_img;//返回
    @BindView(R.id.title_text)
    TextView title_text;//标题内容
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;//标题右侧文字
    @BindView(R.id.tip_tv)
    TextView tip_tv;//提示
    @BindView(R.id.cpys_tv)
    TextView cpys_tv;//车牌颜色
    @BindView(R.id.sjc_tv)
    TextView sjc_tv;//所属地
    @BindView(R.id.cph_et)
    EditText cph_et;//车牌号
    @BindView(R.id.rjjc_tv)
    TextView rjjc_tv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;//下一步

    /**
     * Replaced by lists from MyApplication.applyCard in initData. When that data is missing the
     * lists stay empty, so the pickers get an empty list rather than null.
     */
    List<VehicleColor> cpysList = new ArrayList<>();//车牌颜色
    List<String> gvList = new ArrayList<>();//省份简称

    /**
     * Starts as the plate passed in the intent. activityCheck overwrites it with the plate built
     * from the form, and the response callback reads the field when it runs.
     */
    String cardvehplate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_number_appeal);
        ButterKnife.bind(this);

        initView();
        initData();
        bindListener();
    }

    private void initView() {
        title_text.setText("车牌占用申诉");
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("申诉记录");

        cardvehplate = StringUtil.removeNull(getIntent().getStringExtra("cardvehplate"));

        // Pre-fill needs at least three characters. The second character is shown as the province,
        // and the whole string goes to setSelectPlateColorSupportBlack with the color and number
        // views.
        if (cardvehplate.length() > 2) {
            String province = cardvehplate.substring(1, 2);
            //车牌颜色
            DranevoUtil.setSelectPlateColorSupportBlack(cardvehplate, cpys_tv, cph_et, rjjc_tv);
            sjc_tv.setText(province);
        }

    }

    /**
     * Runs once from onCreate, so later changes to applyCard do not reach the pickers.
     */
    private void initData() {
        if (MyApplication.applyCard != null) {
            if (MyApplication.applyCard.newVehicleColors != null) {
                cpysList = MyApplication.applyCard.newVehicleColors;
            }
            if (MyApplication.applyCard.vehicleProvinces != null) {
                gvList = MyApplication.applyCard.vehicleProvinces;
            }
        }
    }


    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //下一步
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityCheck();
            }
        });
        //车牌颜色
        cpys_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetManager.getInstance().setLicensePlateColorForList(PlateNumberAppealActivity.this, cpysList, cpys_tv, cph_et, rjjc_tv);
            }
        });
        sjc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SjcDialog dialog = new SjcDialog(context, R.style.BaseDialogStyle, gvList);
                dialog.show();

                dialog.setVlifeOnClickListener(new SjcDialog.VlifeOnClickListener() {
                    @Override
                    public void getSelectValue(String sjcStr) {
                        sjc_tv.setText(sjcStr);
                    }
                });
            }
        });
        cph_et.addTextChangedListener(new EditChangedListener(cph_et));
        title_right_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, PlateNumberAppealRecordListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void activityCheck() {
        //车牌颜色
        String cpyrStr = cpys_tv.getText().toString();
        cpyrStr = DranevoUtil.convertPlateColor(cpyrStr);

        String sjcStr = StringUtil.removeNull(sjc_tv.getText().toString());
        String cph_etStr = StringUtil.removeNull(cph_et.getText().toString());
        String rjjc_tvStr = StringUtil.removeNull(rjjc_tv.getText().toString());

        // Only for 黑 is the rjjc_tv text appended after the number. Uppercasing happens before the
        // filter check, so lowercase letters are not rejected.
        if (cpyrStr.equals("黑")) {
            cardvehplate = (cpyrStr + sjcStr + cph_etStr + rjjc_tvStr).toUpperCase();
        } else {
            cardvehplate = (cpyrStr + sjcStr + cph_etStr).toUpperCase();
        }

        // Accepted lengths are 8 or 9, or exactly 9 for 绿 and 大. Example: 绿 plus a province plus a
        // 7-character number gives 9 and passes, while a 6-character number gives 8 and is
        // refused.
        int plateNumberLength = 8;
        if (cpyrStr.equals("绿") || cpyrStr.equals("大"))
            plateNumberLength = 9;
        if (cardvehplate.length() < plateNumberLength || cardvehplate.length() > 9) {
            DranevoUtil.showToast(context, "请输入完整的车牌信息");
            return;
        }
        //过滤
        String result = DranevoUtil.stringFilter(cardvehplate);
        if (!cardvehplate.equals(result)) {
            DranevoUtil.showToast(context, "请输入正确的车牌号");
            return;
        }

        MyApplication.showDialog(context, "");
        Map<String, String> map = new HashMap<>();
        map.put("cardvehplate", cardvehplate);
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().occupyAppealValidate, "occupyAppealValidate", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                // The dialog is hidden before parsing, so it closes on every response.
                MyApplication.hideDialog();

                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // isEtc 0 shows the server's tips in a dialog whose OK opens ETCIntroduceActivity.
                // Any other value continues to UploadApplyEtcCardMsgActivity with the application
                // id, the built plate and moduleCD "PlateNumberAppeal".
                if (DranevoUtil.checkResultBean(resultBean)) {
                    final ObuOrCardActivation obuOrCardActivation = JSON.parseObject(resultBean.result, ObuOrCardActivation.class);
                    if (obuOrCardActivation.isEtc == 0) {
                        final TipDialog dialog = new TipDialog(context, StringUtil.removeNull(obuOrCardActivation.tips), "确定", "取消");
                        dialog.show();
                        dialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(context, ETCIntroduceActivity.class);
                                context.startActivity(intent);
                            }
                        });

                    } else {
                        Intent intent = new Intent(context, UploadApplyEtcCardMsgActivity.class);
                        intent.putExtra("applyId", StringUtil.removeNull(obuOrCardActivation.id));
                        intent.putExtra("cardvehplate", cardvehplate);
                        intent.putExtra("moduleCD", "PlateNumberAppeal");
                        startActivity(intent);
                    }

                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }

            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
            }
        });

    }


}
