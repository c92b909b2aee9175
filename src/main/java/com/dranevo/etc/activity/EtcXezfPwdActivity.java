/*
 * Screen that either sets a six-character small-payment password or closes small payment for one
 * card, depending on the "operation" intent extra. onCreate reads the card number, plate, phone
 * and agreement URL from the intent, then shows or hides the password row to match the operation.
 * onClick sends the submit button to open() or close(), the get-code link to sendMessageCode() and
 * the agreement link to the agreement screen. Both submit paths send the SMS code typed into
 * vCodeEt. On a "200" status they post a VlifeEvent on the default EventBus and finish the
 * activity.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 安徽交通卡小额支付密码修改
 */
public class EtcXezfPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the new password; only open() reads it, and eyeCb toggles whether it is masked.
     */
    @BindView(R.id.newPwdEt)
    EditText newPwdEt;
    @BindView(R.id.eyeCb)
    CheckBox eyeCb;
    /**
     * Code typed by the user; both open() and close() refuse to send a request while it is empty.
     */
    @BindView(R.id.vCodeEt)
    EditText vCodeEt;
    /**
     * Get-code link; it is also handed to the TimeCount built in onCreate.
     */
    @BindView(R.id.getVcodeTv)
    TextView getVcodeTv;
    /**
     * Agreement line; onCreate sets its HTML text, and a tap opens EtcAgreementActivity.
     */
    @BindView(R.id.ktxyTv)
    TextView ktxyTv;
    /**
     * Shows the masked phone number, which is set only when the extra is exactly 11 characters
     * long.
     */
    @BindView(R.id.sjhTv)
    TextView sjhTv;
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView textView;

    /**
     * Request inputs. The card number, plate, phone and URL are set once in onCreate, while pwd
     * and vCode are re-read from the fields on every submit.
     */
    String pwd = "", vCode = "", ecarno = "", ecardVehplate = "", phoneNumber = "", url = "";
    TimeCount time;
    /**
     * Intent flag that open() sends to the server as 1 or 0.
     */
    boolean isFristOpen = false;
    /**
     * Chooses the submit action; onCreate replaces the "open" default with the intent extra.
     */
    String operation = "open";
    /**
     * pwd_line and pwd_ly stay visible in "open" mode and are set to GONE in "close" mode, because
     * close() sends no password.
     */
    @BindView(R.id.pwd_line)
    View pwd_line;
    @BindView(R.id.pwd_ly)
    LinearLayout pwd_ly;
    @BindView(R.id.submitTv)
    TextView submitTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_xezf_pwd);
        // Binding must come after setContentView so that the bound views already exist in the
        // window.
        ButterKnife.bind(this);

        // This title stays only if the operation extra is neither "open" nor "close"; both
        // branches below set their own.
        textView.setText("小额支付密码修改");

        isFristOpen = getIntent().getBooleanExtra("isFristOpen", false);

        ecarno = StringUtil.removeNull(getIntent().getStringExtra("ecarno"));
        phoneNumber = StringUtil.removeNull(getIntent().getStringExtra("phoneNumber"));
        ecardVehplate = StringUtil.removeNull(getIntent().getStringExtra("ecardVehplate"));
        url = StringUtil.removeNull(getIntent().getStringExtra("url"));

        // Keeps the first three and last four digits, so "12345678901" becomes "123****8901". Any
        // other length leaves sjhTv with its layout text.
        if (!phoneNumber.equals("") && phoneNumber.length() == 11) {
            String sjhStr = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
            sjhTv.setText(sjhStr);
        }

        ktxyTv.setText(Html.fromHtml(
                "我已阅读并同意<font color='#6c95ff'><u>《安徽交通卡(储值卡)小额支付开通服务协议》</u></font>"));
        title_back_img.setOnClickListener(this);
        getVcodeTv.setOnClickListener(this);
        ktxyTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);

        // One TimeCount per screen, built with 60000, 1000 and the get-code view;
        // sendMessageCode() starts it on every tap.
        time = new TimeCount(60000, 1000, getVcodeTv);

        // The listener fires only when the state changes, so the field's look before the first
        // toggle comes from the layout. A checked box means masked.
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 隐藏密码
                    newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // 显示密码
                    newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        // Replaces the default. Any value other than "open" or "close" leaves the layout's
        // visibility and the earlier title, and submit then does nothing.
        operation = getIntent().getStringExtra("operation");
        if (operation.equals("open")) {
            pwd_line.setVisibility(View.VISIBLE);
            pwd_ly.setVisibility(View.VISIBLE);
            textView.setText("小额支付密码修改");
        } else if (operation.equals("close")) {
            pwd_line.setVisibility(View.GONE);
            pwd_ly.setVisibility(View.GONE);
            textView.setText("关闭小额支付");
        }


    }

    @Override
    public void onClick(View v) {
        // Routes by view id to the handlers whose listeners onCreate registered.
        switch (v.getId()) {
            case R.id.submitTv:
                if (operation.equals("open")) {
                    open();
                } else if (operation.equals("close")) {
                    close();
                }
                break;
            case R.id.getVcodeTv:
                sendMessageCode();
                break;
            case R.id.ktxyTv:
                // Opens the agreement with the URL from this screen's own intent, passing noJump
                // as true.
                Intent intent = new Intent(context, EtcAgreementActivity.class);
                intent.putExtra("type", "开通协议");
                intent.putExtra("url", url);
                intent.putExtra("noJump", true);
                startActivity(intent);
                break;
            case R.id.title_back_img:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void sendMessageCode() {
        // The timer starts before the request is sent, so it runs whether or not the request
        // succeeds.
        time.start();
        Map<String, String> params = new HashMap<String, String>();
        // The request identifies the user by account id, together with the plate and phone from
        // the intent.
        params.put("account_id", MyApplication.getAccountId());
        params.put("plateCode", StringUtil.removeNull(ecardVehplate));
        params.put("phoneNumber", StringUtil.removeNull(phoneNumber));
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().sendMessageCode,
                "sendMessageCode", new VolleyResult() {

                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        if (resultBean != null) {
                            String status = StringUtil.removeNull(resultBean.status);
                            // The confirmation toast appears only for an empty status; other
                            // statuses and failed requests show nothing.
                            if(status.equals("")) {
                                DranevoUtil.showToast(context, "验证码已发送，请注意查收！");
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });
    }

    /**
     * Validates the two fields, then posts the card number, password, first-open flag and code to
     * saveMicroPayPassword.
     */
    private void open() {
        pwd = StringUtil.removeNull(newPwdEt.getText().toString());
        vCode = StringUtil.removeNull(vCodeEt.getText().toString());
        // Length is the only rule checked: 6 characters pass, while 5 or 7 are rejected with this
        // toast.
        if (pwd.equals("") || pwd.length() != 6) {
            DranevoUtil.showToast(context, "请输入6位的数字密码！");
            return;
        }
        if (vCode.equals("")) {
            DranevoUtil.showToast(context, "请输入验证码！");
            return;
        }

        // The flag goes into the request as 1 for a first open and 0 otherwise.
        int isFirstOpen = isFristOpen ? 1 : 0;

        Map<String, String> params = new HashMap<String, String>();
        params.put("ecarno", StringUtil.removeNull(ecarno));
        params.put("password", StringUtil.removeNull(pwd));
        params.put("isFirstOpen", StringUtil.removeNull(isFirstOpen));
        params.put("smscode", StringUtil.removeNull(vCode));

        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().saveMicroPayPassword,
                "saveMicroPayPassword", new VolleyResult() {

                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        if (resultBean != null) {
                            String status = StringUtil.removeNull(resultBean.status);
                            // On "200" it shows a toast, posts a VlifeEvent with isXezfState set
                            // so EventBus subscribers are told, then finishes. Other statuses show
                            // the server's message and keep the screen open, and a null parse
                            // result shows nothing.
                            if (status.equals("200")) {
                                DranevoUtil.showToast(context, "密码修改成功！");
                                VlifeEvent vlifeEvent = new VlifeEvent();
                                vlifeEvent.isXezfState = true;
                                EventBus.getDefault().post(vlifeEvent);

                                EtcXezfPwdActivity.this.finish();
                            } else {
                                DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });


    }

    /**
     * Closing needs only the SMS code. The card number goes under the key "ecardNo", not the
     * "ecarno" key that open() uses.
     */
    private void close() {
        vCode = StringUtil.removeNull(vCodeEt.getText().toString());

        if (vCode.equals("")) {
            DranevoUtil.showToast(context, "请输入验证码！");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("ecardNo", StringUtil.removeNull(ecarno));
        params.put("smscode", StringUtil.removeNull(vCode));

        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().closeMicroPay,
                "closeMicroPay", new VolleyResult() {

                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        if (resultBean != null) {
                            String status = StringUtil.removeNull(resultBean.status);
                            // Success is handled as in open(): the same event with isXezfState
                            // true is posted before finishing.
                            if (status.equals("200")) {
                                DranevoUtil.showToast(context, "关闭成功！");
                                VlifeEvent vlifeEvent = new VlifeEvent();
                                vlifeEvent.isXezfState = true;
                                EventBus.getDefault().post(vlifeEvent);

                                EtcXezfPwdActivity.this.finish();
                            } else {
                                DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });


    }
}
