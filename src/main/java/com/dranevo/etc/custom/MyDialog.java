/*
 * A Dialog with three modes, chosen by the constructor used: a spinning loader with a message
 * line, a caller-supplied layout shown as is, or a single image loaded with Picasso. onCreate
 * picks the content from isProof and isCar. Only the loader mode runs initView, which creates the
 * Handler and finds the tipTextView that setMessage depends on.
 */
package com.dranevo.etc.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;

public class MyDialog extends Dialog {
    private Handler handler = null;
    private Context mContext;
    private ImageView spaceshipImage;
    private TextView tipTextView;
    private String msg;
    private int rId;
    /**
     * Only the second constructor replaces this default layout; the proof mode ignores it
     * entirely.
     */
    private int rView = R.layout.loading_dialog;
    private boolean isCar = false;
    private boolean isProof = false;

    public MyDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // Only this constructor disables closing on an outside touch; the other two leave that to
        // the theme.
        setCanceledOnTouchOutside(false);
    }

    public MyDialog(Context context, int theme, int rView, boolean isCar) {
        super(context, theme);
        mContext = context;
        this.isCar = isCar;
        this.rView = rView;
    }

    public MyDialog(Context context, int rId, boolean isProof) {
        // Always uses the loading_dialog style; rId is a drawable resource that onCreate loads
        // when isProof is true.
        super(context, R.style.loading_dialog);
        mContext = context;
        this.rId = rId;
        this.isProof = isProof;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isProof) {
            setContentView(R.layout.show_proof_img);
            ImageView imageView = (ImageView) findViewById(R.id.image_iv);
            Picasso.with(getContext()).load(rId).into(imageView);
        } else {
            setContentView(rView);
            // With isCar true the custom layout is shown without initView, so it need not contain
            // img or tipTextView.
            if (!isCar) {
                initView();
            }
        }
    }

    private void initView() {
        handler = new Handler();
        // 进度条
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
        spaceshipImage = (ImageView) findViewById(R.id.img);
        tipTextView = (TextView) findViewById(R.id.tipTextView);
        spaceshipImage.startAnimation(operatingAnim);
    }

    public void setMessage(String msg) {
        // Before onCreate, or in the image and custom-layout modes, tipTextView is null and the
        // text is dropped without even being stored.
        if (tipTextView != null) {
            this.msg = msg;
            handler.post(runnableUi);
        }
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stores the text only; unlike setMessage it does not update the view.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    // 构建Runnable对象，在runnable中更新界面
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            tipTextView.setText(msg);
        }
    };
}
