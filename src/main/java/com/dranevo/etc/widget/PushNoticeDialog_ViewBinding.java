/*
 * Binds PushNoticeDialog's open and close icons from its window's decor view and clears them on
 * unbind.
 */
package com.dranevo.etc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

/**
 * @name PushNoticeDialog
 */
public class PushNoticeDialog_ViewBinding implements Unbinder {
    private PushNoticeDialog target;

    @UiThread
    public PushNoticeDialog_ViewBinding(PushNoticeDialog target) {
        // Dialog creates its window in its constructor, but the ids are found only after
        // setContentView has filled the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushNoticeDialog_ViewBinding(PushNoticeDialog target, View source) {
        this.target = target;

        target.openIv = Utils.findRequiredViewAsType(source, R.id.open_iv, "field 'openIv'", ImageView.class);
        target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushNoticeDialog target = this.target;
        // Throws on a second call; target is cleared first, then each field is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.openIv = null;
        target.closeIv = null;
    }
}
