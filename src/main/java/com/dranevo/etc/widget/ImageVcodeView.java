/*
 * Image-captcha dialog. onCreate sizes the window, wires its controls and requests the first
 * picture. loadImage GETs getCaptchaCode with the device token and module, decodes the Base64
 * result to a bitmap and shows it; a tap on the picture calls it again. OK runs validate, which
 * POSTs the typed text with the same device token and module. Only an accepted reply closes the
 * dialog and passes the text to the listener set through onCallBackListener; a refusal empties the
 * field and fetches a new picture, and a network error leaves the dialog open with a toast.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Image captcha asked for before an SMS code is sent (checkCaptchaCodeFlag answered "1").
 * The picture comes from getCaptchaCode (result: the PNG as Base64) for this device; a tap on it
 * loads a new one. The typed text is checked with validateCaptchaCode; when the server accepts it
 * the dialog closes and hands it to the OnCallBackListener, whose caller sends it with the SMS
 * request. A refused text is cleared and a new picture loaded.
 */
public class ImageVcodeView extends Dialog {

    /** Module the captcha is asked for; the SMS requests send the same. */
    private static final String MODULE_CD = "Profile";

    /**
     * Kept so the network callbacks can show toasts.
     */
    Context context;
    /**
     * Both views are assigned in onCreate, and loadImage and validate use them, so neither may run
     * before the dialog is created.
     */
    ImageView vcodeIv;
    EditText vcodeEt;
    private OnCallBackListener listener;

    public ImageVcodeView(Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_vcode);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the first value of DensityUtil.getDimension, truncated: 1080 gives
        // 864.
        lp.width = (int) (DensityUtil.getDimension(context)[0] * 0.8);
        window.setAttributes(lp);

        vcodeIv = (ImageView) findViewById(R.id.image_vcode_iv);
        vcodeEt = (EditText) findViewById(R.id.image_vcode_et);
        TextView okTv = (TextView) findViewById(R.id.ok_tv);
        TextView cancelTv = (TextView) findViewById(R.id.cancel_tv);

        vcodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The first picture is requested as soon as the dialog is created, with no tap needed.
        loadImage();
    }

    /**
     * Registers the receiver of an accepted captcha; without one, an accepted captcha still closes
     * the dialog but is handed to no one.
     */
    public void onCallBackListener(OnCallBackListener listener) {
        this.listener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack(String captcha);
    }

    /** Asks the server for a new captcha picture of this device and shows it. */
    private void loadImage() {
        Map<String, String> params = new HashMap<>();
        // The captcha is requested for this device token and module, and validate sends the same
        // pair with the typed text.
        params.put("deviceId", MyApplication.deviceToken);
        params.put("moduleCd", MODULE_CD);
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getCaptchaCode, "getCaptchaCode", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // The result is Base64 text of the image bytes; Base64.decode throws
                    // IllegalArgumentException on text it cannot decode.
                    byte[] png = Base64.decode(resultBean.result, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
                    // decodeByteArray returns null for bytes it cannot read as an image; the
                    // previous picture then stays.
                    if (bitmap != null) {
                        vcodeIv.setImageBitmap(bitmap);
                    }
                } else if (resultBean != null) {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DranevoUtil.showToast(context, "图形验证码获取失败");
            }
        });
    }

    /** Checks the typed text with the server; only an accepted one is handed on. */
    private void validate() {
        // The text is not trimmed here, so any spaces are sent as typed.
        final String captcha = StringUtil.removeNull(vcodeEt.getText());
        if (captcha.equals("")) {
            DranevoUtil.showToast(context, "请输入图形验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", MyApplication.deviceToken);
        params.put("moduleCd", MODULE_CD);
        params.put("captcha", captcha);
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().validateCaptchaCode, "validateCaptchaCode", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // The dialog is closed before the callback runs.
                    dismiss();
                    if (listener != null) {
                        listener.onCallBack(captcha);
                    }
                } else {
                    DranevoUtil.showToast(context, resultBean == null ? "图形验证码错误" : StringUtil.removeNull(resultBean.message));
                    // After a refusal the field is emptied and a new picture is loaded, so each
                    // attempt is made against a fresh image.
                    vcodeEt.setText("");
                    loadImage();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // A network failure keeps both the picture and the typed text, so pressing OK
                // again retries with the same input.
                DranevoUtil.showToast(context, "图形验证码校验失败");
            }
        });
    }
}
