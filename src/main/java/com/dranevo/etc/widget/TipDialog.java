/*
 * Shows a confirm dialog with a tip text and two buttons, 90% of the screen wide. The one-argument
 * constructor keeps the defaults, an empty tip with "删除" and "取消" as labels. Each button runs its
 * own listener, if one is set, and then dismisses the dialog.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.StringUtil;

public class TipDialog extends Dialog {
    String tip = "";
    String ok = "删除";
    String cancel = "取消";

    Context context;

    public TipDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
    }

    /**
     * All three texts are replaced; tip passes through removeNull when shown, while ok and cancel
     * are set as given.
     */
    public TipDialog(Context context, String tip, String ok, String cancel) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        this.tip = tip;
        this.ok = ok;
        this.cancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_tip_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: a screen width of 1080 gives 1080 * 0.9 = 972, truncated to int.
        layoutParams.width = (int) (DensityUtil.getDimension(context)[0] * 0.9);
        window.setAttributes(layoutParams);

        TextView cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) findViewById(R.id.ok_tv);
        TextView tip_tv = (TextView) findViewById(R.id.tip_tv);
        tip_tv.setText(StringUtil.removeNull(tip));
        ok_tv.setText(ok);
        cancel_tv.setText(cancel);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and with none set the button only closes the
                // dialog.
                if (mListener != null) {
                    mListener.onClick();
                }
                dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener is separate from the ok listener and is likewise optional.
                if (cListener != null) {
                    cListener.onClick();
                }
                dismiss();
            }
        });
    }

    private OnOkClickListener mListener = null;

    public void setOnOkClickListener(OnOkClickListener listener) {
        this.mListener = listener;
    }

    // 定义一个接口，该接口提供了一个回调方法，类似于OnClickListener中的onClick() 方法。
    public interface OnOkClickListener {
        void onClick();
    }

    private CancelOnClickListener cListener = null;

    public void setCancelOnClickListener(CancelOnClickListener listener) {
        this.cListener = listener;
    }

    // 定义一个接口，该接口提供了一个回调方法，类似于OnClickListener中的onClick() 方法。
    public interface CancelOnClickListener {
        void onClick();
    }
}
