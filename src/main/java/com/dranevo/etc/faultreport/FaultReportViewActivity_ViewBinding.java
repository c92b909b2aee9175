/*
 * Connects the 22 @BindView fields of FaultReportViewActivity to views in its layout when
 * ButterKnife.bind runs, and clears them in unbind. Each field is set with
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view is of another type,
 * so the layout must contain every listed id with a matching class. The names in the error
 * messages are the Java field names, for example 'typeName' for R.id.type_name.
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
import com.dranevo.etc.widget.MyGridView;

public class FaultReportViewActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private FaultReportViewActivity target;

  /**
   * Uses the decor view as the lookup root, which requires setContentView to have run before
   * ButterKnife.bind.
   */
  @UiThread
  public FaultReportViewActivity_ViewBinding(FaultReportViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order; if a view is missing, the lookup throws and the fields after it
   * stay unset.
   */
  @UiThread
  public FaultReportViewActivity_ViewBinding(FaultReportViewActivity target, View source) {
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.authTv = Utils.findRequiredViewAsType(source, R.id.auth_tv, "field 'authTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.troubleNoTv = Utils.findRequiredViewAsType(source, R.id.trouble_no_tv, "field 'troubleNoTv'", TextView.class);
    target.resultLy = Utils.findRequiredViewAsType(source, R.id.result_ly, "field 'resultLy'", LinearLayout.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
    target.etcLy = Utils.findRequiredViewAsType(source, R.id.etc_ly, "field 'etcLy'", LinearLayout.class);
    target.cphTv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cphTv'", TextView.class);
    target.ckrTv = Utils.findRequiredViewAsType(source, R.id.ckr_tv, "field 'ckrTv'", TextView.class);
    target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type_tv, "field 'cardTypeTv'", TextView.class);
    target.cardNoTv = Utils.findRequiredViewAsType(source, R.id.card_no_tv, "field 'cardNoTv'", TextView.class);
    target.complaintLy = Utils.findRequiredViewAsType(source, R.id.complaint_ly, "field 'complaintLy'", LinearLayout.class);
    target.complaintTv = Utils.findRequiredViewAsType(source, R.id.complaint_tv, "field 'complaintTv'", TextView.class);
    target.imageLy = Utils.findRequiredViewAsType(source, R.id.image_ly, "field 'imageLy'", LinearLayout.class);
    target.imageTitleTv = Utils.findRequiredViewAsType(source, R.id.image_title_tv, "field 'imageTitleTv'", TextView.class);
    target.clzmLy = Utils.findRequiredViewAsType(source, R.id.clzm_ly, "field 'clzmLy'", LinearLayout.class);
    target.clzmTv = Utils.findRequiredViewAsType(source, R.id.clzm_tv, "field 'clzmTv'", TextView.class);
    // The view must be a MyGridView, not a plain GridView, or the typed lookup fails.
    target.imageGv = Utils.findRequiredViewAsType(source, R.id.image_gv, "field 'imageGv'", MyGridView.class);
  }

  /**
   * Reads and nulls target first, so a repeated call throws IllegalStateException before touching
   * any field. It then drops all 22 view references held by the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    FaultReportViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.typeName = null;
    target.authTv = null;
    target.timeTv = null;
    target.troubleNoTv = null;
    target.resultLy = null;
    target.resultTv = null;
    target.nameTv = null;
    target.phoneNumberTv = null;
    target.etcLy = null;
    target.cphTv = null;
    target.ckrTv = null;
    target.cardTypeTv = null;
    target.cardNoTv = null;
    target.complaintLy = null;
    target.complaintTv = null;
    target.imageLy = null;
    target.imageTitleTv = null;
    target.clzmLy = null;
    target.clzmTv = null;
    target.imageGv = null;
  }
}
