/*
 * Looks up ETCPayCompleteActivity's seven bound views by id, assigns them to its fields and clears
 * them on unbind. The one-argument constructor uses the window decor view as the search root, so
 * setContentView must already have run; each lookup throws through Utils.findRequiredViewAsType
 * when a view is absent or not the declared type. unbind nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class ETCPayCompleteActivity_ViewBinding implements Unbinder {
    private ETCPayCompleteActivity target;

    @UiThread
    public ETCPayCompleteActivity_ViewBinding(ETCPayCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ETCPayCompleteActivity_ViewBinding(ETCPayCompleteActivity target, View source) {
        this.target = target;

        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        // price_tv holds both the price text and the status icon that setData draws on it.
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
        target.ddh_tv = Utils.findRequiredViewAsType(source, R.id.ddh_tv, "field 'ddh_tv'", TextView.class);
        target.spmc_tv = Utils.findRequiredViewAsType(source, R.id.spmc_tv, "field 'spmc_tv'", TextView.class);
        target.tjzl_tv = Utils.findRequiredViewAsType(source, R.id.tjzl_tv, "field 'tjzl_tv'", TextView.class);
        target.cxzf_tv = Utils.findRequiredViewAsType(source, R.id.cxzf_tv, "field 'cxzf_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ETCPayCompleteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_back_img = null;
        target.title_text = null;
        target.price_tv = null;
        target.ddh_tv = null;
        target.spmc_tv = null;
        target.tjzl_tv = null;
        target.cxzf_tv = null;
    }
}
