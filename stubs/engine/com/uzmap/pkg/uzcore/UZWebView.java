// Stand-in for the hybrid-app engine (not served by any registry): the page that modules belong to.
package com.uzmap.pkg.uzcore;

import android.app.Activity;

import java.io.File;

public class UZWebView {
    private final Activity activity;
    private final File widgetDir;

    public UZWebView(Activity activity, File widgetDir) {
        this.activity = activity;
        this.widgetDir = widgetDir;
    }

    public Activity activity() {
        return activity;
    }

    /**
     * "widget://x" and a relative "x" become the widget folder's x; an absolute path and an
     * http(s) URL come back unchanged.
     */
    public String makeRealPath(String path) {
        if (path.startsWith("widget://")) {
            path = path.substring("widget://".length());
        } else if (path.startsWith("/") || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return new File(widgetDir, path).getPath();
    }
}
