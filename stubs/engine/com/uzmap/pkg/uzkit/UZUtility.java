// Stand-in for the hybrid-app engine (not served by any registry): its helpers that modules call.
package com.uzmap.pkg.uzkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;

public class UZUtility {
    /**
     * The decoded image file at path, or null when there is none (as on a device; Robolectric's
     * default graphics would make up a bitmap for a missing file).
     */
    public static Bitmap getLocalImage(String path) {
        return new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }

    /** A CSS colour such as "#cd0000" as an ARGB int. */
    public static int parseCssColor(String color) {
        return Color.parseColor(color);
    }
}
