/*
 * Sets and clears the six @BindView fields of FaultReportMainActivity; ButterKnife.bind finds this
 * class by its name. Each field is set with Utils.findRequiredViewAsType, which throws if the
 * layout lacks the id or the view has another type.
 */
package com.dranevo.etc.faultreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class FaultReportMainActivity_ViewBinding implements Unbinder {
  private FaultReportMainActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run; onCreate
   * calls ButterKnife.bind only after it.
   */
  @UiThread
  public FaultReportMainActivity_ViewBinding(FaultReportMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaultReportMainActivity_ViewBinding(FaultReportMainActivity target, View source) {
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'textView'", TextView.class);
    target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    target.qcjgzLy = Utils.findRequiredViewAsType(source, R.id.qcjgzLy, "field 'qcjgzLy'", LinearLayout.class);
    target.hmdjcLy = Utils.findRequiredViewAsType(source, R.id.hmdjcLy, "field 'hmdjcLy'", LinearLayout.class);
    target.zmclscLy = Utils.findRequiredViewAsType(source, R.id.zmclscLy, "field 'zmclscLy'", LinearLayout.class);
  }

  /**
   * Reads and nulls target before anything else, so a second call throws IllegalStateException
   * instead of clearing the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    FaultReportMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.textView = null;
    target.title_right_tv = null;
    target.qcjgzLy = null;
    target.hmdjcLy = null;
    target.zmclscLy = null;
  }
}
