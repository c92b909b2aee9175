/*
 * Binds the activity's eight view fields to views found by id inside a source view, and clears
 * them again on unbind. The single-argument constructor uses the activity window's decor view as
 * the source.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;

public class OBUActivationListActivity_ViewBinding implements Unbinder {
    private OBUActivationListActivity target;

    @UiThread
    public OBUActivationListActivity_ViewBinding(OBUActivationListActivity target) {
        // Delegates to the two-argument constructor, so both constructors fill the same fields.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OBUActivationListActivity_ViewBinding(OBUActivationListActivity target, View source) {
        this.target = target;

        // Each lookup uses Utils.findRequiredViewAsType with the view id, a field description for
        // its error message, and the expected class, so a missing or mistyped view fails here
        // instead of leaving the field null.
        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.title_right_iv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'title_right_iv'", ImageView.class);
        target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.ljjh_ly = Utils.findRequiredViewAsType(source, R.id.ljjh_ly, "field 'ljjh_ly'", LinearLayout.class);
        target.ljjh_tv = Utils.findRequiredViewAsType(source, R.id.ljjh_tv, "field 'ljjh_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OBUActivationListActivity target = this.target;
        // The stored target is set to null before the fields are cleared, so unbind works only
        // once and a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_back_img = null;
        target.title_text = null;
        target.title_right_iv = null;
        target.tip_tv = null;
        target.refreshLayout = null;
        target.listview = null;
        target.ljjh_ly = null;
        target.ljjh_tv = null;
    }
}
