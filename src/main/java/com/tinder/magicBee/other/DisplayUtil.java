/*
 * Reads the current display width in pixels from the context's resources.
 */
package com.tinder.magicBee.other;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
