/* Stand-in for transferee (not served by any registry): how the viewer loads a full image into a page; the app's GlideImageLoader implements it. */
package com.hitomi.tilibrary.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    int STATUS_DISPLAY_SUCCESS = 1;
    int STATUS_DISPLAY_FAILED = 2;

    /** Loads imageUrl into imageView, showing placeholder (may be null) meanwhile, and reports to callback. */
    void showImage(String imageUrl, ImageView imageView, Drawable placeholder, SourceCallback callback);

    interface SourceCallback {
        void onStart();

        /** status is STATUS_DISPLAY_SUCCESS or STATUS_DISPLAY_FAILED. */
        void onDelivered(int status);
    }
}
