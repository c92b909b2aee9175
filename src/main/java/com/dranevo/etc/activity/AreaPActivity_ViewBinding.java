/*
 * Connects AreaPActivity to its layout: the constructor finds a title text, a back image, a
 * region-name text and a list by resource id and stores each in the matching activity field, and
 * unbind sets those fields back to null. The binding holds its activity only until unbind runs.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class AreaPActivity_ViewBinding implements Unbinder {
    private AreaPActivity target;

    @UiThread
    public AreaPActivity_ViewBinding(AreaPActivity target) {
        // Without a given source view, the lookups search the whole window from its decor view, so
        // the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AreaPActivity_ViewBinding(AreaPActivity target, View source) {
        this.target = target;
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
        target.xzqhname_tv = Utils.findRequiredViewAsType(source, R.id.xzqhname_tv, "field 'xzqhname_tv'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.plistview, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaPActivity target = this.target;
        // Clearing the reference first makes a second unbind throw here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_text = null;
        target.title_back_img = null;
        target.xzqhname_tv = null;
        target.listView = null;
    }
}
