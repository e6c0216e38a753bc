// Stand-in for EasyPhotos (com.huantansheng.easyphotos): entry point; the picking is done by Android's camera or content picker.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    /** The flag is accepted for compatibility and not used. */
    public static AlbumBuilder createCamera(Activity activity, boolean flag) {
        return new AlbumBuilder(activity, true);
    }

    /** The flags and engine are accepted for compatibility: the system picker draws its own thumbnails. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean flag, ImageEngine engine) {
        return new AlbumBuilder(activity, false);
    }
}
