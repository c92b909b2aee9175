// Stand-in for com.youth.banner.loader.ImageLoaderInterface (the youth banner library): makes the
// view of one banner page and shows an image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    /** Shows the image named by path (as handed to Banner.setImages) in the page's view. */
    void displayImage(Context context, Object path, T imageView);

    /** Makes the view of one page. */
    T createImageView(Context context);
}
