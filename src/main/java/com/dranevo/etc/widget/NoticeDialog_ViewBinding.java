/*
 * Binds NoticeDialog's six view fields from a view tree and clears them on unbind. The
 * one-argument form searches the dialog window's decor view, so it has to run after
 * setContentView, as NoticeDialog.onCreate does before calling ButterKnife.bind.
 */
package com.dranevo.etc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

/**
 * @name NoticeDialog
 */
public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target, View source) {
        this.target = target;

        target.word_ly = Utils.findRequiredViewAsType(source, R.id.word_ly, "field 'word_ly'", LinearLayout.class);
        target.close_iv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'close_iv'", ImageView.class);
        target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
        target.notice_iv = Utils.findRequiredViewAsType(source, R.id.notice_iv, "field 'notice_iv'", ImageView.class);
        // etc_check_ly and add_tv are required like the rest, so the notice_dialog layout must
        // contain them even when initCheck is never called. A missing id makes binding throw.
        target.etcCheckLy = Utils.findRequiredViewAsType(source, R.id.etc_check_ly, "field 'etcCheckLy'", LinearLayout.class);
        target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDialog target = this.target;
        // The second call throws because target is already null; the six fields are nulled only on
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.word_ly = null;
        target.close_iv = null;
        target.content_tv = null;
        target.notice_iv = null;
        target.etcCheckLy = null;
        target.addTv = null;
    }
}
