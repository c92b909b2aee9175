/*
 * Binds MainMenu's four view fields by id and clears them again. The one-argument constructor
 * searches the MainMenu itself, since that is the root the layout was inflated into. unbind nulls
 * the fields and can succeed only once.
 */
package com.dranevo.etc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

/**
 * @name MainMenu
 */
public class MainMenu_ViewBinding implements Unbinder {
    private MainMenu target;

    @UiThread
    public MainMenu_ViewBinding(MainMenu target) {
        this(target, target);
    }

    @UiThread
    public MainMenu_ViewBinding(MainMenu target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so each of these ids must exist in the inflated layout with that type.
        target.defaultIv = Utils.findRequiredViewAsType(source, R.id.default_iv, "field 'defaultIv'", TextView.class);
        target.menuTv = Utils.findRequiredViewAsType(source, R.id.menu_tv, "field 'menuTv'", TextView.class);
        target.centerDefaultIv = Utils.findRequiredViewAsType(source, R.id.center_default_iv, "field 'centerDefaultIv'", TextView.class);
        target.centerIv = Utils.findRequiredViewAsType(source, R.id.center_iv, "field 'centerIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainMenu target = this.target;
        // A second unbind throws instead of passing silently; target is cleared before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.defaultIv = null;
        target.menuTv = null;
        target.centerDefaultIv = null;
        target.centerIv = null;
    }
}
