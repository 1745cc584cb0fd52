package com.dorrobex.colorgain

import android.graphics.Bitmap

object BitmapColorUtil {

    /**
     * The colour of the pixel at (x, y) as "#RRGGBB", or null when (x, y) lies outside the bitmap.
     */
    fun getBitMapRgb(bitmap: Bitmap, x: Int, y: Int): String? {
        if (x < 0 || y < 0 || x >= bitmap.width || y >= bitmap.height) {
            return null
        }
        return String.format("#%06X", bitmap.getPixel(x, y) and 0xFFFFFF)
    }
}
