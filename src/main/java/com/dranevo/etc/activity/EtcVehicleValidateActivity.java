/*
 * Runs an SMS check that confirms an ETC vehicle before it is treated as validated. The screen
 * gets a plate code and a reserved phone number from intent extras. The user requests a code for
 * that phone and then submits it together with the plate. Both the send and the submit handlers
 * first require the typed phone to equal the reserved one exactly. After a successful check it
 * posts a VlifeEvent with isUpdateVehicle set through EventBus and closes, so subscribers can
 * reload vehicle data. Text watchers on both inputs call checkSubmitState, which shows or hides
 * the clear icons and enables or disables the submit button.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.TimeCount;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

//ETC验证车辆
public class EtcVehicleValidateActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.phoneNumber_et)
    EditText phoneNumber_et;
    @BindView(R.id.sjh_clean_iv)
    ImageView sjh_clean_iv;
    @BindView(R.id.vcode_et)
    EditText vcode_et;
    @BindView(R.id.vcode_tv)
    TextView vcode_tv;
    @BindView(R.id.v_clean_iv)
    ImageView v_clean_iv;
    @BindView(R.id.v_btn)
    Button v_btn;

    /**
     * Created in initView with a 60000 ms total and a 1000 ms interval and bound to vcode_tv. It
     * is started on each send-code tap that passes the phone check.
     */
    TimeCount time;
    /**
     * phoneNumber and vCode are re-read from the inputs on every check. cPhoneNumber and plateCode
     * come from intent extras once and stay fixed. Empty-string defaults let equals and length run
     * before any value is assigned.
     */
    String phoneNumber = "", cPhoneNumber = "", vCode = "", plateCode = "";
    String title = "短信验证";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_validate_etc_vehicle);
        // Binding must come before initView and bindListener because both dereference the
        // annotated view fields, which stay null until this call fills them.
        ButterKnife.bind(this);
        initView();
        bindListener();
    }

    private void initView() {
        title_text.setText(title);
        time = new TimeCount(60000, 1000, vcode_tv);

        plateCode = StringUtil.removeNull(getIntent().getStringExtra("plateCode"));
        // cPhoneNumber is the reference value that the send-code and submit handlers compare the
        // typed phone against.
        cPhoneNumber = StringUtil.removeNull(getIntent().getStringExtra("cPhoneNumber"));
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sjh_clean_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumber_et.setText("");
            }
        });
        v_clean_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vcode_et.setText("");
            }
        });
        vcode_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match must be exact, so extra spaces or any other formatting count as a
                // mismatch. In that case only the toast in the else branch runs and no request is
                // sent.
                phoneNumber = StringUtil.removeNull(phoneNumber_et.getText());
                if (cPhoneNumber.equals(phoneNumber)) {
                    // The timer starts before the request goes out, so it runs whether or not the
                    // send succeeds.
                    time.start();
                    phoneNumber = StringUtil.removeNull(phoneNumber_et.getText().toString());
                    Map<String, String> params = new HashMap<>();
                    params.put("account_id", MyApplication.getAccountId());
                    params.put("phoneNumber", phoneNumber);
                    params.put("plateCode", plateCode);
                    // Sends the account id, phone and plate to sendMessageCode. A null parse
                    // result or any status other than "200" counts as a failed send.
                    VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().sendMessageCode, "sendSmsCode", new VolleyResult() {
                        @Override
                        public void onSuccess(String msg) {
                            ResultBean resultBean = JSON.parseObject(msg, ResultBean.class);
                            if (resultBean != null && StringUtil.removeNull(resultBean.status).equals("200")) {
                                DranevoUtil.showToast(context, "验证码已发送,请注意查收");
                            } else {
                                DranevoUtil.showToast(context, "验证码发送失败");
                            }
                        }

                        @Override
                        public void onFail(VolleyError error) {

                        }
                    });
                } else {
                    DranevoUtil.showToast(context, "请输入正确的预留手机号码");
                }
            }
        });
        v_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vCode = StringUtil.removeNull(vcode_et.getText().toString());
                phoneNumber = StringUtil.removeNull(phoneNumber_et.getText());
                // Repeats the reserved-phone check from the send path. A non-empty code is also
                // required before anything is posted.
                if (cPhoneNumber.equals(phoneNumber)) {
                    if (vCode != null && vCode.length() > 0) {
                        Map<String, String> params = new HashMap<>();
                        params.put("account_id", MyApplication.getAccountId());
                        params.put("plateCode", StringUtil.removeNull(plateCode));
                        params.put("smscode", StringUtil.removeNull(vCode));
                        // Validation sends the plate and the SMS code, not the phone number, to
                        // validateEtcPlate.
                        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().validateEtcPlate, "validateEtcPlate", new VolleyResult() {
                            @Override
                            public void onSuccess(String msg) {
                                ResultBean resultBean = JSON.parseObject(msg, ResultBean.class);
                                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                                    // The isUpdateVehicle flag tells EventBus subscribers to
                                    // refresh vehicle data. Only then does the screen finish.
                                    VlifeEvent vlifeEvent = new VlifeEvent();
                                    vlifeEvent.isUpdateVehicle = true;
                                    EventBus.getDefault().post(vlifeEvent);
                                    finish();
                                } else {
                                    // Reached when checkResultBeanOnly200 fails, which can include
                                    // a null resultBean, so a generic message is shown for that case.
                                    DranevoUtil.showToast(context, resultBean == null ? "验证失败" : StringUtil.removeNull(resultBean.message));
                                }
                            }

                            @Override
                            public void onFail(VolleyError error) {

                            }
                        });
                    } else {
                        DranevoUtil.showToast(context, "请输入验证码");
                    }
                } else {
                    DranevoUtil.showToast(context, "请输入正确的预留手机号码");
                }
            }
        });
        phoneNumber_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit in either field re-runs checkSubmitState, so the button state always
                // reflects both inputs.
                checkSubmitState();
            }
        });
        vcode_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmitState();
            }
        });
    }

    /**
     * Recomputes the clear-icon visibility and the submit button state from the current field
     * contents. For example, an 11-character phone with a 6-character code enables the button,
     * while a 5-character code leaves it grey and disabled.
     */
    private void checkSubmitState() {
        vCode = StringUtil.removeNull(vcode_et.getText().toString());
        phoneNumber = StringUtil.removeNull(phoneNumber_et.getText());
        // The clear icon uses the untrimmed length, so a phone field holding only spaces shows its
        // clear icon but can never enable submit.
        if (phoneNumber.length() > 0) {
            sjh_clean_iv.setVisibility(View.VISIBLE);
        } else {
            sjh_clean_iv.setVisibility(View.GONE);
        }
        if (vCode.length() > 0) {
            v_clean_iv.setVisibility(View.VISIBLE);
        } else {
            v_clean_iv.setVisibility(View.GONE);
        }
        // The code threshold is measured on the EditText's own text length. The click handler
        // still re-checks the reserved phone and a non-empty code, so enabling the button is not
        // the only gate.
        if (phoneNumber.trim().length() >= 11 && vcode_et.length() >= 6) {
            v_btn.setTextColor(getResources().getColor(R.color.white));
            v_btn.setBackgroundColor(getResources().getColor(
                    R.color.btn_color));
            v_btn.setEnabled(true);
        } else {
            v_btn.setTextColor(getResources().getColor(R.color.word9_color));
            v_btn.setBackgroundColor(getResources().getColor(
                    R.color.btn_color_gary));
            v_btn.setEnabled(false);
        }
    }
}
