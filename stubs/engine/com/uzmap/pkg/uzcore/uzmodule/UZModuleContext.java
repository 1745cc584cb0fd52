// Stand-in for the hybrid-app engine (not served by any registry): one script call, made over
// the script's JSON argument; its answers go to the callback that the host registered.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext extends JSONObject {
    private final UZWebView webView;
    private Consumer<JSONObject> callback;

    public UZModuleContext(String json, UZWebView webView, Consumer<JSONObject> callback) throws JSONException {
        super(json);
        this.webView = webView;
        this.callback = callback;
    }

    /** The array's items (JSON objects stay JSONObject), or null when absent. */
    public List<Object> optArray(String name) {
        JSONArray array = optJSONArray(name);
        if (array == null) {
            return null;
        }
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.opt(i));
        }
        return items;
    }

    public Context getContext() {
        return webView.activity();
    }

    public String makeRealPath(String path) {
        return webView.makeRealPath(path);
    }

    /** Hands ret to the script's callback; without keepCallback it is the call's last answer. */
    public void success(JSONObject ret, boolean keepCallback) {
        if (callback != null) {
            callback.accept(ret);
        }
        if (!keepCallback) {
            callback = null;
        }
    }

    /** Ends the call with no answer. */
    public void interrupt() {
        callback = null;
    }
}
