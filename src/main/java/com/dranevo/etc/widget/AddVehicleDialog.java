/*
 * Checks a typed plate, then posts it with the user's server token to the saveAppVehicleBind
 * endpoint. The vehicle that comes back is passed to the registered CallBackListener. onCreate
 * wires Cancel to dismiss and OK to save. The listener is read only inside the success callback,
 * so setCallBackListener can be called at any time before the answer arrives.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.Vehicle;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Quick "add a vehicle" dialog: the user types the plate with its colour word (蓝皖A12345), it is
 * bound to the account through saveAppVehicleBind, and the saved vehicle is handed to the caller.
 */
public class AddVehicleDialog extends Dialog {
    private Context context;
    private EditText cph_et;
    /**
     * Optional. Without it, a successful save just closes the dialog.
     */
    private CallBackListener listener;

    public AddVehicleDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_vehicle);
        cph_et = (EditText) findViewById(R.id.cph_et);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public void setCallBackListener(CallBackListener listener) {
        this.listener = listener;
    }

    private void save() {
        // The text is trimmed and upper-cased before any check. So 蓝皖a12345 becomes 蓝皖A12345,
        // which is 8 characters and passes the length test.
        String cardVehplate = cph_et.getText().toString().trim().toUpperCase();
        // Colour word + province + number, as the garage editor checks it: 8, or 9 for new-energy plates.
        if (cardVehplate.length() < 8 || cardVehplate.length() > 9) {
            DranevoUtil.showToast(context, "请输入完整的车牌信息");
            return;
        }
        // The plate is rejected if DranevoUtil.stringFilter changes it in any way. Only text the
        // filter leaves untouched is sent.
        if (!cardVehplate.equals(DranevoUtil.stringFilter(cardVehplate))) {
            DranevoUtil.showToast(context, "请输入正确的车牌号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("cardVehplate", cardVehplate);
        // Always sent empty here, because this dialog only creates a new binding.
        map.put("oldCardVehplate", "");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().saveAppVehicleBind, "saveAppVehicleBind", new VolleyResult() {
            @Override
            public void onSuccess(String res) {
                ResultBean result = JSON.parseObject(res, ResultBean.class);
                if (DranevoUtil.checkResultBean(result)) {
                    Vehicle vehicle = JSON.parseObject(result.result, Vehicle.class);
                    // The dialog closes before the callback runs. If the answer holds no vehicle,
                    // the dialog still closes and nobody is notified.
                    dismiss();
                    if (listener != null && vehicle != null) {
                        listener.getVechile(vehicle);
                    }
                } else {
                    // When the server refuses the save, the dialog stays open and shows the
                    // server's message, so the user can correct the plate and press OK again.
                    DranevoUtil.showToast(context, StringUtil.removeNull(result.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // A network failure also leaves the dialog open, so the user can try again.
                DranevoUtil.showToast(context, "网络异常，请稍后重试");
            }
        });
    }

    public interface CallBackListener {
        /**
         * Called once for each successful save, with the vehicle parsed from the answer's result
         * field.
         */
        void getVechile(Vehicle vehicle);
    }
}
