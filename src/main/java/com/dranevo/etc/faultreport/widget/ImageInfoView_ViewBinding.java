/*
 * Fills titleTv and imageGv of an ImageInfoView by finding their ids in the source view, which
 * must hold views of the given types. unbind nulls both fields; the target is cleared first, so a
 * second unbind call throws.
 */
package com.dranevo.etc.faultreport.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.MyGridView;

public class ImageInfoView_ViewBinding implements Unbinder {
	private ImageInfoView target;

	@UiThread
	public ImageInfoView_ViewBinding(ImageInfoView target) {
		// The view serves as its own source, because its layout is inflated into it.
		this(target, target);
	}

	@UiThread
	public ImageInfoView_ViewBinding(ImageInfoView target, View source) {
		this.target = target;
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
		target.imageGv = Utils.findRequiredViewAsType(source, R.id.image_gv, "field 'imageGv'", MyGridView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		ImageInfoView target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTv = null;
		target.imageGv = null;
	}
}
