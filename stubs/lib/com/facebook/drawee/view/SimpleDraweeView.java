/*
 * Stand-in for Fresco's SimpleDraweeView (com.facebook.fresco): an ImageView that shows the image
 * its controller names. Only app resources ("res:///<id>") are loaded, which is all the app names.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {

    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        Uri uri = controller == null ? null : controller.getUri();
        // Any other scheme loads nothing and keeps the earlier image, where Fresco would fetch
        // network, file and other URIs.
        if (uri != null && "res".equals(uri.getScheme())) {
            String id = uri.getLastPathSegment();
            if (id != null) setImageResource(Integer.parseInt(id.trim()));
        }
    }

    public DraweeController getController() {
        return controller;
    }
}
