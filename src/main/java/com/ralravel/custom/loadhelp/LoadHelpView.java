/*
 * Shows error, empty and loading status layouts in place of a content view. Each show method
 * inflates a layout through the shared helper, fills its widgets and passes it to
 * helper.showLayout. dismiss asks the same helper to put the content view back. The View
 * constructor wraps that view in a ReplaceViewHelper, and the other constructor accepts any
 * IReplaceViewHelper.
 */
package com.ralravel.custom.loadhelp;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranevo.etc.R;

public class LoadHelpView {

    private IReplaceViewHelper helper;

    public LoadHelpView(View view) {
        this(new ReplaceViewHelper(view));
    }

    public LoadHelpView(IReplaceViewHelper helper) {
        this.helper = helper;
    }


    /**
     * resId is applied as the image view's background rather than as its image source.
     */
    public void showError(String tip, int resId) {
        View mView = helper.inflate(R.layout.zing_load_error);

        // inflate may return null; ReplaceViewHelper does so when it holds no view, and nothing is
        // shown then.
        if (mView == null) {
            return;
        }
        ImageView mIvShowPic = (ImageView) mView.findViewById(R.id.mIvShowPic);
        mIvShowPic.setBackgroundResource(resId);
        TextView mTvTip = (TextView) mView.findViewById(R.id.mTvTip);
        mTvTip.setText(tip);
        helper.showLayout(mView);
    }


    /**
     * The listener is attached only to the button in the empty layout, not to the whole layout.
     */
    public void showEmpty(View.OnClickListener listener) {
        View mView = helper.inflate(R.layout.zing_load_empty);
        TextView mTvBtn = (TextView) mView.findViewById(R.id.mTvBtn);
        mTvBtn.setOnClickListener(listener);
        helper.showLayout(mView);                        // Load the new layout
    }

    public void showLoading(String tip) {
        View mView = helper.inflate(R.layout.zing_load_ing);

        TextView mTvTip = (TextView) mView.findViewById(R.id.mTvTip);
        SimpleDraweeView loadingImage = (SimpleDraweeView) mView.findViewById(R.id.mIvAnim);
        // Auto-play makes an animated image start as soon as Fresco has loaded it, so the spinner
        // needs no explicit start call.
        DraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse("res:// /" + R.mipmap.zing_loading))
                        .build();
        loadingImage.setController(draweeController);

        mTvTip.setText(tip);

        helper.showLayout(mView);

    }

    /**
     * Restores whatever the helper swapped out; calling it before any show method is left to the
     * helper.
     */
    public void dismiss() {
        helper.dismissView();
    }
}
