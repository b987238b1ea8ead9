/*
 * Stores the given color space as the preferred one on BitmapFactory options, so later decodes
 * that use those options convert into it.
 */
package app.action;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptionsHelper {
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace preferredColorSpace) {
        options.inPreferredColorSpace = preferredColorSpace;
    }
}
