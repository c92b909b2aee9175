// Stand-in for com.youth.banner.listener.OnBannerListener (the youth banner library).
package com.youth.banner.listener;

public interface OnBannerListener {

    /** A tap on the page showing the image at this index of the list given to setImages. */
    void OnBannerClick(int position);
}
