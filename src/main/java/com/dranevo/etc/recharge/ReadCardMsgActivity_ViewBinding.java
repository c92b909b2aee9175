/*
 * Binds ReadCardMsgActivity's view fields to layout views by id and clears them again. The
 * two-argument constructor searches under source, and the one-argument form uses the window's
 * decor view as source. Each Utils.findRequiredView lookup throws if the id is absent, and the
 * typed variant also checks the class. unbind nulls every field it set and may run only once.
 */
package com.dranevo.etc.recharge;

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

public class ReadCardMsgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  private ReadCardMsgActivity target;

  @UiThread
  public ReadCardMsgActivity_ViewBinding(ReadCardMsgActivity target) {
    // The decor view only contains the layout after setContentView, so this constructor must be
    // called after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadCardMsgActivity_ViewBinding(ReadCardMsgActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message when the view is missing or
    // has the wrong type.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.payRg = Utils.findRequiredViewAsType(source, R.id.pay_rg, "field 'payRg'", RadioGroup.class);
    target.ylRb = Utils.findRequiredViewAsType(source, R.id.yl_rb, "field 'ylRb'", RadioButton.class);
    target.zfbRb = Utils.findRequiredViewAsType(source, R.id.zfb_rb, "field 'zfbRb'", RadioButton.class);
    target.wxRb = Utils.findRequiredViewAsType(source, R.id.wx_rb, "field 'wxRb'", RadioButton.class);
    // line1 and line2 are bound as plain View, so no type check is made.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.yeTv = Utils.findRequiredViewAsType(source, R.id.ye_tv, "field 'yeTv'", TextView.class);
    target.ckrTv = Utils.findRequiredViewAsType(source, R.id.ckr_tv, "field 'ckrTv'", TextView.class);
    target.khTv = Utils.findRequiredViewAsType(source, R.id.kh_tv, "field 'khTv'", TextView.class);
    target.cphTv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cphTv'", TextView.class);
    // czjeEt must be an EditText in the layout, otherwise the lookup fails.
    target.czjeEt = Utils.findRequiredViewAsType(source, R.id.czje_et, "field 'czjeEt'", EditText.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.payment_tv = Utils.findRequiredViewAsType(source, R.id.payment_tv, "field 'payment_tv'", TextView.class);
    target.pay_rl = Utils.findRequiredViewAsType(source, R.id.pay_rl, "field 'pay_rl'", LinearLayout.class);
    target.pay_ly = Utils.findRequiredViewAsType(source, R.id.pay_ly, "field 'pay_ly'", LinearLayout.class);
    target.trap_ly = Utils.findRequiredViewAsType(source, R.id.trap_ly, "field 'trap_ly'", LinearLayout.class);
    target.trapPriceTv = Utils.findRequiredViewAsType(source, R.id.trap_price_tv, "field 'trapPriceTv'", TextView.class);
    target.trapTv = Utils.findRequiredViewAsType(source, R.id.trap_tv, "field 'trapTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadCardMsgActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.title_text = null;
    target.title_back_img = null;
    target.payRg = null;
    target.ylRb = null;
    target.zfbRb = null;
    target.wxRb = null;
    target.line1 = null;
    target.line2 = null;
    target.yeTv = null;
    target.ckrTv = null;
    target.khTv = null;
    target.cphTv = null;
    target.czjeEt = null;
    target.priceTv = null;
    target.payment_tv = null;
    target.pay_rl = null;
    target.pay_ly = null;
    target.trap_ly = null;
    target.trapPriceTv = null;
    target.trapTv = null;
  }
}
