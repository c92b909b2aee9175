/*
 * Binds nine views of MallSearchActivity by id into the activity's fields and clears them again.
 * The one-argument constructor passes the window's decor view to the two-argument one, which does
 * each lookup. Each lookup checks that the view exists and has the expected class, so a layout
 * missing one of these ids fails at bind time rather than later. unbind can succeed only once,
 * since it clears target before nulling the fields.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dranevo.etc.R;
import com.dranevo.etc.mallwidget.MallListView;

public class MallSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private MallSearchActivity target;

  @UiThread
  public MallSearchActivity_ViewBinding(MallSearchActivity target) {
    // The decor view spans the whole window, so the activity must have called setContentView
    // before this runs or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSearchActivity_ViewBinding(MallSearchActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error message if the id is missing or the view has
    // another class.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tagLabels = Utils.findRequiredViewAsType(source, R.id.tag_labels, "field 'tagLabels'", LabelsView.class);
    target.historyTaglabels = Utils.findRequiredViewAsType(source, R.id.history_tag_labels, "field 'historyTaglabels'", LabelsView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.searchLy = Utils.findRequiredViewAsType(source, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.mallListView = Utils.findRequiredViewAsType(source, R.id.mall_list_view, "field 'mallListView'", MallListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSearchActivity target = this.target;
    // A second unbind reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.tagLabels = null;
    target.historyTaglabels = null;
    target.deleteIv = null;
    target.searchLy = null;
    target.searchEt = null;
    target.searchTv = null;
    target.mallListView = null;
  }
}
