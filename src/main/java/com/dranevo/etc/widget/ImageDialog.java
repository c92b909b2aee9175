/*
 * Shows one fixed layout in the theme the caller passes and closes on a tap, either inside it or
 * outside.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dranevo.etc.R;

/**
 * Shows where the VIN and the engine number stand on a driving licence; a tap closes it.
 */
public class ImageDialog extends Dialog {

    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_car_certificate);
        // This covers taps outside the window; the click listener on certificate_ly covers taps on
        // the picture itself.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.certificate_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
