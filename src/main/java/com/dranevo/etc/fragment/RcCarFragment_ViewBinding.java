/*
 * Connects each of RcCarFragment's seventeen annotated view fields to the view with the matching
 * id in the inflated layout, and sets all seventeen back to null on unbind. ButterKnife.bind in
 * the fragment creates this object. Afterwards the fragment's listeners and network callbacks use
 * those fields directly, so they depend on this binding having completed.
 */
package com.dranevo.etc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class RcCarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, when it also serves as the marker that the bindings
   * have already been released.
   */
  private RcCarFragment target;

  @UiThread
  public RcCarFragment_ViewBinding(RcCarFragment target, View source) {
    this.target = target;

    // Every lookup requires a view with this id and of this class in the inflated layout, or it
    // throws. The quoted field text identifies the field in that error.
    target.rbgp = Utils.findRequiredViewAsType(source, R.id.rbgp, "field 'rbgp'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb5, "field 'rb5'", RadioButton.class);
    target.hcLy = Utils.findRequiredViewAsType(source, R.id.hcLy, "field 'hcLy'", LinearLayout.class);
    target.clds = Utils.findRequiredViewAsType(source, R.id.clds, "field 'clds'", EditText.class);
    target.clzs = Utils.findRequiredViewAsType(source, R.id.clzs, "field 'clzs'", TextView.class);
    target.sfbz = Utils.findRequiredViewAsType(source, R.id.sfbz, "field 'sfbz'", TextView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.searchTv, "field 'searchTv'", TextView.class);
    target.jfbgLy = Utils.findRequiredViewAsType(source, R.id.jfbgLy, "field 'jfbgLy'", LinearLayout.class);
    target.sjlcTv = Utils.findRequiredViewAsType(source, R.id.sjlcTv, "field 'sjlcTv'", TextView.class);
    target.gstxfTv = Utils.findRequiredViewAsType(source, R.id.gstxfTv, "field 'gstxfTv'", TextView.class);
    target.etczkTv = Utils.findRequiredViewAsType(source, R.id.etczkTv, "field 'etczkTv'", TextView.class);
    target.zkTv = Utils.findRequiredViewAsType(source, R.id.zkTv, "field 'zkTv'", TextView.class);
    target.discount_iv = Utils.findRequiredViewAsType(source, R.id.discount_iv, "field 'discount_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RcCarFragment target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields stay null until a new bind. Any handler that still
    // runs would then find null views.
    target.rbgp = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.hcLy = null;
    target.clds = null;
    target.clzs = null;
    target.sfbz = null;
    target.searchTv = null;
    target.jfbgLy = null;
    target.sjlcTv = null;
    target.gstxfTv = null;
    target.etczkTv = null;
    target.zkTv = null;
    target.discount_iv = null;
  }
}
