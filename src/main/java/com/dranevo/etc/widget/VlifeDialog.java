/*
 * Shows a one-button message dialog whose width is 80% of the first value DensityUtil.getDimension
 * returns. Its button dismisses the dialog and then notifies an optional VlifeOnClickListener.
 * When the countdown constructor flag is set, onCreate starts a ten-second CountDownTimer. Until
 * the timer finishes, the button is greyed and shows the seconds left, and both button clicks and
 * outside-touch cancelling are blocked. ButterKnife binds info and butYes in onCreate, so both are
 * null until show() has created the dialog.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.StringUtil;

public class VlifeDialog extends Dialog {

    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.but_yes)
    TextView butYes;
    String tip = "";
    /**
     * Custom button label. Every place that sets the button text falls back to the fixed default
     * label while this stays empty.
     */
    String ok = "";

    Context context;

    public VlifeDialog(Context context, int themeResId, String tip) {
        super(context, themeResId);
        this.context = context;
        this.tip = tip;
    }

    boolean isCountDown = false;
    /**
     * Read by the button's click handler. initCountDown clears it and onFinish sets it again, so
     * clicks during the countdown do nothing.
     */
    boolean isClick = true;
    public VlifeDialog(Context context, int themeResId, String tip,boolean isCountDown) {
        super(context, themeResId);
        this.context = context;
        this.tip = tip;
        this.isCountDown = isCountDown;
    }

    CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mydialog);
        // Must follow setContentView, since the binding searches the dialog window's decor view
        // for the views.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams a = window.getAttributes();
        // For example, a first value of 1080 gives 864 px. The cast drops any fraction.
        a.width = (int) (DensityUtil.getDimension(context)[0] * 0.8);
        window.setAttributes(a);
        setCanceledOnTouchOutside(true);
        info.setText(StringUtil.removeNull(tip));

        if (ok.equals("")) {
            butYes.setText("我知道了");
        } else {
            butYes.setText(ok);
        }

        // Runs after the plain label is set, so each timer tick overwrites it with the counted
        // form.
        if (isCountDown){
            initCountDown();
        }


        butYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (!isClick) {
                        return;
                    }
                    // The dialog is dismissed first, so the listener runs after the dismissal has
                    // already been requested.
                    dismiss();
                    if (mListener != null) {
                        mListener.onClick();
                    }

            }
        });

    }


    private void initCountDown(){

        setCanceledOnTouchOutside(false);
        isClick = false;

        butYes.setTextColor(context.getResources().getColor(R.color.word9_color));
        timer = new CountDownTimer(10*1000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, so 9400 ms left shows as "9s".
                int times = (int) (millisUntilFinished/1000);
                if (ok.equals("")){
                    butYes.setText("我知道了("+times+"s)");
                }else {
                    butYes.setText(ok+"("+times+"s)");
                }

            }

            @Override
            public void onFinish() {

                butYes.setTextColor(context.getResources().getColor(R.color.mainc));
                if (ok.equals("")) {
                    butYes.setText("我知道了");
                } else {
                    butYes.setText(ok);
                }

                // Restores both click handling and outside-touch cancelling only once the full ten
                // seconds have run.
                isClick = true;
                setCanceledOnTouchOutside(true);

            }
        };

        timer.start();
    }


    public interface VlifeOnClickListener {
        void onClick();
    }

    private VlifeOnClickListener mListener = null;

    public void setVlifeOnClickListener(VlifeOnClickListener listener) {
        mListener = listener;
    }


}
