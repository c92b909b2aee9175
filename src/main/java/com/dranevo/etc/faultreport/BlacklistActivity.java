/*
 * Handles a complaint form in three stages on each submit tap: check validates the fields in
 * order, checkBlack looks up the bound plate on the blackInfo endpoint, and submit posts the work
 * sheet only when no blacklist record comes back. Both outcomes open SubmitCompleteActivity, with
 * type 1 for the blacklist notice and type 0 for a plain confirmation, and then finish this
 * screen. Views are looked up in onCreate, and each request shows the shared MyApplication dialog
 * and hides it in both callbacks.
 */
package com.dranevo.etc.faultreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.EtcCarBlack;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.faultreport.widget.EtcCardInfoView;
import com.dranevo.etc.faultreport.widget.UserInfoView;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Blacklist-removal complaint (黑名单解除): the user's contact details (UserInfoView), the bound ETC
 * card (EtcCardInfoView) and a description, sent as an addEtcBlackInfoWrokSheet work sheet. A card
 * that is still on the blacklist cannot be complained about; the user is sent to the
 * SubmitCompleteActivity blacklist notice (type 1) instead, which leads on to BlackStateActivity.
 */
public class BlacklistActivity extends BaseActivity {
    ImageView title_back_img;
    TextView titleText;
    TextView title_right_tv;
    UserInfoView userInfoView;
    /**
     * Its vehicle field is null while no vehicle is bound; check stops on that before checkBlack
     * and submit read cardVehplate.
     */
    EtcCardInfoView etcCardInfoView;
    EditText contentEt;
    TextView submitTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        title_back_img = (ImageView) findViewById(R.id.title_back_img);
        titleText = (TextView) findViewById(R.id.title_text);
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        userInfoView = (UserInfoView) findViewById(R.id.user_info_view);
        etcCardInfoView = (EtcCardInfoView) findViewById(R.id.etc_card_info_view);
        contentEt = (EditText) findViewById(R.id.content_et);
        submitTv = (TextView) findViewById(R.id.submit_tv);
        titleText.setText("黑名单解除");
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("我的工单");
        bindListener();
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user sees their work sheets; anyone else is sent to log in first.
                if (MyApplication.user != null) {
                    startActivity(new Intent(context, MySubmitMainActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        submitTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The blacklist lookup runs only after every check passes, since it dereferences
                // the bound vehicle.
                if (check()) {
                    checkBlack();
                }
            }
        });
    }

    /** The form's checks, in the order of the form; the first failing one is shown. */
    private boolean check() {
        if (StringUtil.removeNull(userInfoView.nameTv.getText().toString()).equals("")) {
            DranevoUtil.showToast(context, "请填写您的姓名");
            return false;
        }
        // -1 is what a RadioGroup reports when no button is checked.
        if (userInfoView.sexRg.getCheckedRadioButtonId() == -1) {
            DranevoUtil.showToast(context, "请选择您的性别");
            return false;
        }
        if (StringUtil.removeNull(userInfoView.phoneNumberTv.getText().toString()).equals("")) {
            DranevoUtil.showToast(context, "请填写您的手机号");
            return false;
        }
        if (etcCardInfoView.vehicle == null) {
            DranevoUtil.showToast(context, "请先绑定ETC车辆");
            return false;
        }
        if (StringUtil.removeNull(contentEt.getText().toString()).equals("")) {
            DranevoUtil.showToast(context, "请填写问题描述");
            return false;
        }
        return true;
    }

    /** A card still on the blacklist goes to the blacklist notice; otherwise the complaint is sent. */
    private void checkBlack() {
        // The plate is final so the callback can pass it on to the blacklist notice.
        final String plate = StringUtil.removeNull(etcCardInfoView.vehicle.cardVehplate);
        Map<String, String> map = new HashMap<>();
        map.put("plateCode", plate);
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().blackInfo, "blackInfo", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                EtcCarBlack black = null;
                // Only a 200 result is parsed; any other result leaves black null, and the
                // complaint is then submitted as if the card were not blacklisted.
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    black = JSON.parseObject(resultBean.result, EtcCarBlack.class);
                }
                // A record with a non-empty ecarno is what marks the card as blacklisted.
                if (black != null && !StringUtil.removeNull(black.ecarno).equals("")) {
                    Intent intent = new Intent(context, SubmitCompleteActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("cardvehplate", plate);
                    startActivity(intent);
                    // Finishing here means Back from the notice does not return to the filled
                    // form.
                    finish();
                } else {
                    submit();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // On a network failure the dialog is closed and nothing else changes, so the user
                // can tap submit again.
                MyApplication.hideDialog();
            }
        });
    }

    private void submit() {
        // The sex value is the tag of the checked radio button; check has already ensured that one
        // is checked.
        String sex = userInfoView.sexRg.findViewById(userInfoView.sexRg.getCheckedRadioButtonId()).getTag().toString();
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("user_name", StringUtil.removeNull(userInfoView.nameTv.getText().toString()));
        map.put("user_sex", StringUtil.removeNull(sex));
        map.put("user_mobile", StringUtil.removeNull(userInfoView.phoneNumberTv.getText().toString()));
        map.put("plate_code", StringUtil.removeNull(etcCardInfoView.vehicle.cardVehplate));
        // The owner, number and type of the card are taken from the text EtcCardInfoView displays,
        // so they are sent exactly as shown.
        map.put("eacrd_owner", StringUtil.removeNull(etcCardInfoView.nameTv.getText().toString()));
        map.put("eacrd_no", StringUtil.removeNull(etcCardInfoView.cardNoTv.getText().toString()));
        map.put("eacrd_type", StringUtil.removeNull(etcCardInfoView.cardTypeTv.getText().toString()));
        map.put("trouble_description", StringUtil.removeNull(contentEt.getText().toString()));
        // The last location held by MyApplication goes with the work sheet.
        map.put("lng", StringUtil.removeNull(MyApplication.lng));
        map.put("lat", StringUtil.removeNull(MyApplication.lat));
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().addEtcBlackInfoWrokSheet, "addEtcBlackInfoWrokSheet", new VolleyResult() {
            @Override
            public void onSuccess(String resultStr) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(resultStr, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    Intent intent = new Intent(context, SubmitCompleteActivity.class);
                    // Type 0 asks SubmitCompleteActivity for the plain success screen, unlike the
                    // type 1 blacklist notice above.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                } else {
                    // On a non-200 reply the server's message is shown and the form stays filled
                    // for another try.
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError e) {
                MyApplication.hideDialog();
            }
        });
    }
}
