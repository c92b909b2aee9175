/*
 * Looks up the preview activity's back image, cp_tv and PhotoView by id and stores them in its
 * fields; unbind sets them back to null. A missing view throws during binding, and a second unbind
 * call throws because target has already been cleared.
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
import com.dranevo.etc.widget.bigpic.PhotoView;

public class PreviewPhoteActivity_ViewBinding implements Unbinder {
  private PreviewPhoteActivity target;

  @UiThread
  public PreviewPhoteActivity_ViewBinding(PreviewPhoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPhoteActivity_ViewBinding(PreviewPhoteActivity target, View source) {
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.cp_tv = Utils.findRequiredViewAsType(source, R.id.cp_tv, "field 'cp_tv'", TextView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPhoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.cp_tv = null;
    target.photoView = null;
  }
}
