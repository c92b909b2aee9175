/*
 * Connects EtcCheckActivity's annotated view fields to the views in its layout and later
 * disconnects them. Each lookup uses Utils.findRequiredViewAsType, which fails with the quoted
 * field name if the view is missing or has another type. unbind sets the same fields back to null
 * and clears the stored target, so it can run only once.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class EtcCheckActivity_ViewBinding implements Unbinder {
  private EtcCheckActivity target;

  @UiThread
  public EtcCheckActivity_ViewBinding(EtcCheckActivity target) {
    // The one-argument form searches the activity's whole window, so it must run after
    // setContentView; onCreate calls ButterKnife.bind right after it for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EtcCheckActivity_ViewBinding(EtcCheckActivity target, View source) {
    this.target = target;

    // Each id and view type here must match both the layout and the activity's @BindView
    // declaration, so a change to one must be made in all three.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'textView'", TextView.class);
    target.sbbhTv = Utils.findRequiredViewAsType(source, R.id.sbbh_tv, "field 'sbbhTv'", TextView.class);
    target.cphTv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cphTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.sbxxRl = Utils.findRequiredViewAsType(source, R.id.sbxx_rl, "field 'sbxxRl'", RelativeLayout.class);
    target.khTv = Utils.findRequiredViewAsType(source, R.id.kh_tv, "field 'khTv'", TextView.class);
    target.cCphTv = Utils.findRequiredViewAsType(source, R.id.c_cph_tv, "field 'cCphTv'", TextView.class);
    target.yeTv = Utils.findRequiredViewAsType(source, R.id.ye_tv, "field 'yeTv'", TextView.class);
    target.jyjlTv = Utils.findRequiredViewAsType(source, R.id.jyjl_tv, "field 'jyjlTv'", TextView.class);
    target.kpxxRl = Utils.findRequiredViewAsType(source, R.id.kpxx_rl, "field 'kpxxRl'", RelativeLayout.class);
    target.obuWzd = Utils.findRequiredViewAsType(source, R.id.obu_wzd, "field 'obuWzd'", TextView.class);
    target.cardWzd = Utils.findRequiredViewAsType(source, R.id.card_wzd, "field 'cardWzd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EtcCheckActivity target = this.target;
    // A second call throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.textView = null;
    target.sbbhTv = null;
    target.cphTv = null;
    target.stateTv = null;
    target.sbxxRl = null;
    target.khTv = null;
    target.cCphTv = null;
    target.yeTv = null;
    target.jyjlTv = null;
    target.kpxxRl = null;
    target.obuWzd = null;
    target.cardWzd = null;
  }
}
