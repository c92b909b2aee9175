/*
 * A dialog that shows dialog_set_notice at 90 percent of the first value DensityUtil.getDimension
 * returns. One icon opens the system Settings screen and the other closes the dialog. All setup
 * happens in onCreate, after the content view is set and the views are bound.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.DensityUtil;

public class PushNoticeDialog extends Dialog{

    Context context;

    @BindView(R.id.open_iv)
    ImageView openIv;

    @BindView(R.id.close_iv)
    ImageView closeIv;

    public PushNoticeDialog(@NonNull Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_notice);

        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The product is cut to an int: 1080 gives 972, and 1079 gives 971 (971.1 truncated). The
        // width takes effect only when the attributes are written back with setAttributes.
        lp.width = (int) (DensityUtil.getDimension(context)[0] * 0.9);
        window.setAttributes(lp);

        openIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // ACTION_SETTINGS opens the general Settings screen; the dialog is not dismissed
                // and stays open behind it.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);

            }
        });

        closeIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }
}
