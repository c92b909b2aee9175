/*
 * A TextView whose isFocused override returns true unconditionally, so any TextView logic that
 * checks focus treats this view as focused; both constructors only delegate to TextView.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports itself as focused.
 *
 */

public class FocusedTureTextView extends TextView {

	public FocusedTureTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusedTureTextView(final Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
