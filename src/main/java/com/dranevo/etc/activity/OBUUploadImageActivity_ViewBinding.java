/*
 * Looks up by ID each view that OBUUploadImageActivity declares with @BindView, assigns it to the
 * matching field, and sets those fields back to null on unbind.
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
import com.dranevo.etc.widget.RecyclableImageView;

public class OBUUploadImageActivity_ViewBinding implements Unbinder {
  private OBUUploadImageActivity target;

  @UiThread
  public OBUUploadImageActivity_ViewBinding(OBUUploadImageActivity target) {
    // With no explicit root given, the views are searched from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OBUUploadImageActivity_ViewBinding(OBUUploadImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view is of another type. The
    // quoted field name goes into that error message.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", RecyclableImageView.class);
    target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", RecyclableImageView.class);
    target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", RecyclableImageView.class);
    target.image_4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'image_4'", RecyclableImageView.class);
    target.image_5 = Utils.findRequiredViewAsType(source, R.id.image_5, "field 'image_5'", RecyclableImageView.class);
    target.image_6 = Utils.findRequiredViewAsType(source, R.id.image_6, "field 'image_6'", RecyclableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBUUploadImageActivity target = this.target;
    // A second unbind call throws, because the reference was cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.title_right_tv = null;
    target.image_1 = null;
    target.image_2 = null;
    target.image_3 = null;
    target.image_4 = null;
    target.image_5 = null;
    target.image_6 = null;
  }
}
