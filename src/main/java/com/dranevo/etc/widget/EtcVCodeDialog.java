/*
 * Sends an SMS code to a number given by the caller and passes the code the user types to a
 * listener. onCreate sizes the window, shows the number and wires three buttons. Send calls
 * sendSmsCode, which posts the number to sendEtcSmsCode and starts the 60-second TimeCount only
 * after an accepted reply. OK checks that the entry is not blank, closes the dialog and hands the
 * trimmed code to the VlifeOnClickListener; cancel only closes. Every close goes through dismiss,
 * which also stops the countdown.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.TimeCount;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Verifies a phone number other than the signed-in user's: sends an SMS code to it
 * (sendEtcSmsCode) and hands the code the user typed to the listener, which submits it with the
 * application.
 */
public class EtcVCodeDialog extends Dialog {

    Context context;
    /**
     * The number the code is sent to.
     */
    String phoneNumber = "";
    /**
     * Created in onCreate, so it is null until the dialog is first shown; dismiss checks for that.
     */
    TimeCount timeCount;

    public EtcVCodeDialog(Context context, String phoneNumber) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        this.phoneNumber = StringUtil.removeNull(phoneNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_etc_vcode);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog is 90% as wide as the first value of DensityUtil.getDimension, cut to a whole
        // number: 1080 gives 972.
        layoutParams.width = (int) (DensityUtil.getDimension(context)[0] * 0.9);
        window.setAttributes(layoutParams);

        TextView phoneTv = (TextView) findViewById(R.id.phone_tv);
        final EditText codeEt = (EditText) findViewById(R.id.code_et);
        final TextView sendTv = (TextView) findViewById(R.id.send_tv);
        TextView cancelTv = (TextView) findViewById(R.id.cancel_tv);
        TextView okTv = (TextView) findViewById(R.id.ok_tv);

        phoneTv.setText("验证码将发送至 " + phoneNumber);
        // A countdown of 60 000 ms in 1 000 ms ticks, bound to the send button; it is started only
        // in the success branch of sendSmsCode.
        timeCount = new TimeCount(60 * 1000, 1000, sendTv);

        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode(sendTv);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input keeps the dialog open with a toast; an entry such
                // as " 1234 " reaches the listener as "1234".
                String code = StringUtil.removeNull(codeEt.getText().toString()).trim();
                if (code.equals("")) {
                    DranevoUtil.showToast(context, "请输入短信验证码");
                    return;
                }
                // The dialog is closed before the listener runs, so the listener finds it already
                // dismissed with its countdown cancelled.
                dismiss();
                // Without a listener set through setVlifeOnClickListener, the code is dropped and
                // the dialog still closes.
                if (mListener != null) {
                    mListener.onClick(code);
                }
            }
        });
    }

    /**
     * The countdown starts once the server has sent the code; a refusal shows its message.
     */
    private void sendSmsCode(final TextView sendTv) {
        // The button stays unclickable while the request is in flight, so a second tap cannot send
        // a second SMS; each non-success branch below makes it clickable again.
        sendTv.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().sendEtcSmsCode, "sendEtcSmsCode", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    DranevoUtil.showToast(context, "验证码已发送");
                    // The button is not made clickable here; from this point the countdown bound
                    // to it runs.
                    timeCount.start();
                } else {
                    sendTv.setClickable(true);
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean == null ? null : resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // A network error only makes the button clickable again and shows no message.
                sendTv.setClickable(true);
            }
        });
    }

    @Override
    public void dismiss() {
        // Guards against dismiss before onCreate, when the countdown does not exist yet.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.dismiss();
    }

    private VlifeOnClickListener mListener = null;

    public void setVlifeOnClickListener(VlifeOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the SMS code the user typed.
     */
    public interface VlifeOnClickListener {
        void onClick(String code);
    }
}
