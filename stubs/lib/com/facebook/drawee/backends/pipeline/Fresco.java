/*
 * Stand-in for Fresco's entry point (com.facebook.fresco): builds the controllers the app hands
 * to SimpleDraweeView. The served Fresco needs its native loader, which does not start on the JVM.
 */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

public final class Fresco {

    private Fresco() {
    }

    /**
     * No Fresco.initialize call is needed first, whereas the library needs one before building
     * controllers.
     */
    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static final class PipelineDraweeControllerBuilder {
        private Uri uri;
        private boolean autoPlay;

        public PipelineDraweeControllerBuilder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public DraweeController build() {
            final Uri u = uri;
            final boolean play = autoPlay;
            return new DraweeController() {
                @Override
                public Uri getUri() {
                    return u;
                }

                @Override
                public boolean isAutoPlayAnimations() {
                    return play;
                }
            };
        }
    }
}
