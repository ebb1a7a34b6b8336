/* Stand-in for EasyPhotos (not served by any registry): receives the photos picked through EasyPhotos. */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    /** The whole selection (earlier selected photos first) and whether originals were asked for. */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** The user left the picker without picking. */
    public void onCancel() {
    }
}
