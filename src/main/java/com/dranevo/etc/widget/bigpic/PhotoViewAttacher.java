/*
 * Holds only the tap-listener interface that PhotoView calls; it has no state or behaviour of its
 * own.
 */
package com.dranevo.etc.widget.bigpic;

import android.view.View;

/**
 * The touch handling of a PhotoView; callers only name its tap listener.
 */
public class PhotoViewAttacher {

    /**
     * A single tap on the picture, at x, y of the view.
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
