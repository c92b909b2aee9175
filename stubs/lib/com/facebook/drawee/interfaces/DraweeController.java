/*
 * Stand-in for Fresco's DraweeController (com.facebook.fresco): the image a SimpleDraweeView is
 * to show. The served Fresco needs its native loader, which does not start on the JVM.
 */
package com.facebook.drawee.interfaces;

import android.net.Uri;

public interface DraweeController {

    /**
     * Fresco's DraweeController has no such getter.
     */
    Uri getUri();

    boolean isAutoPlayAnimations();
}
