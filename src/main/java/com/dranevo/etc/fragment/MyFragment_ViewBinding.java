/*
 * Connects MyFragment's @BindView fields to the views of an inflated layout and disconnects them
 * again. The constructor looks up each id in source and assigns the view to the matching field,
 * failing if a required view is absent or has the wrong type. unbind clears every field and the
 * target reference, so it can succeed only once per binding.
 */
package com.dranevo.etc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.mallwidget.OrderTabView;
import com.dranevo.etc.widget.RoundAngleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.stateView = Utils.findRequiredView(source, R.id.state_view, "field 'stateView'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.photeIv = Utils.findRequiredViewAsType(source, R.id.phote_iv, "field 'photeIv'", RoundAngleImageView.class);
    target.jfTv = Utils.findRequiredViewAsType(source, R.id.jf_tv, "field 'jfTv'", TextView.class);
    target.yhqTv = Utils.findRequiredViewAsType(source, R.id.yhq_tv, "field 'yhqTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.orderTabView = Utils.findRequiredViewAsType(source, R.id.order_tab_view, "field 'orderTabView'", OrderTabView.class);
    target.wdckRl = Utils.findRequiredViewAsType(source, R.id.wdck_rl, "field 'wdckRl'", RelativeLayout.class);
    target.wdckTv = Utils.findRequiredViewAsType(source, R.id.wdck_tv, "field 'wdckTv'", TextView.class);
    target.wddzTv = Utils.findRequiredViewAsType(source, R.id.wddz_tv, "field 'wddzTv'", TextView.class);
    target.kfTv = Utils.findRequiredViewAsType(source, R.id.kf_tv, "field 'kfTv'", TextView.class);
    target.setTv = Utils.findRequiredViewAsType(source, R.id.set_tv, "field 'setTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Clearing target first makes a second unbind call throw here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its click handlers and network callbacks
    // must not touch them.
    target.stateView = null;
    target.nameTv = null;
    target.photeIv = null;
    target.jfTv = null;
    target.yhqTv = null;
    target.signTv = null;
    target.orderTabView = null;
    target.wdckRl = null;
    target.wdckTv = null;
    target.wddzTv = null;
    target.kfTv = null;
    target.setTv = null;
  }
}
