/* Stand-in for EasyPhotos (not served by any registry): how the album loads images into views; the app's GlideEngin implements it. */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
