/*
 * Fills the six @BindView fields of MallSecondKillListActivity by id from a source view and nulls
 * them in unbind. The one-argument constructor uses the window's decor view, so the content view
 * must already be set. Each lookup fails if the id is missing or the view has another class.
 * unbind clears target first, so a second call throws.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.mallwidget.NoPreloadViewPager;

public class MallSecondKillListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private MallSecondKillListActivity target;

  @UiThread
  public MallSecondKillListActivity_ViewBinding(MallSecondKillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSecondKillListActivity_ViewBinding(MallSecondKillListActivity target, View source) {
    this.target = target;

    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.zzqgRb = Utils.findRequiredViewAsType(source, R.id.zzqg_rb, "field 'zzqgRb'", RadioButton.class);
    target.jjmsRb = Utils.findRequiredViewAsType(source, R.id.jjms_rb, "field 'jjmsRb'", RadioButton.class);
    // The pager is looked up as the project's NoPreloadViewPager, so the layout must use that
    // class for this id.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", NoPreloadViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSecondKillListActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.radioGroup = null;
    target.zzqgRb = null;
    target.jjmsRb = null;
    target.mViewpager = null;
  }
}
