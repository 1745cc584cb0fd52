/*
 * Keeps at most one FloatWindowView on screen through a static field. createBigWindow adds it as a
 * non-focusable translucent overlay sized by FloatWindowView's static width and height, choosing
 * the overlay window type by API level. removeBigWindow takes the view off and clears the field,
 * so the next create builds and adds a fresh view.
 */
package com.belrivia.zyphonemonitor;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

/**
 * Adds and removes the one call overlay window.
 */
public class PhoneWindowManager {
    private static FloatWindowView bigWindow;

    /**
     * 显示悬浮窗,已显示时不再添加
     */
    public static void createBigWindow(Context context) {
        if (bigWindow != null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        bigWindow = new FloatWindowView(context);
        // Not focusable, so the phone's call screen keeps its keys.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(FloatWindowView.viewWidth, FloatWindowView.viewHeight,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager.addView(bigWindow, params);
    }

    /**
     * 移除悬浮窗
     */
    public static void removeBigWindow(Context context) {
        // With no window shown this does nothing, so calling it twice, or before any create, has
        // no effect.
        if (bigWindow != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(bigWindow);
            bigWindow = null;
        }
    }
}
