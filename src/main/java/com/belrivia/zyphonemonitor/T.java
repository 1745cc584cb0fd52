/*
 * Holds process-wide state shared by the module, the receiver, the service and the window view.
 * The delegate hook stores the Application when the app is created, so services can be started
 * from it without an activity. Header settings and the contact list are written by setParam. The
 * current caller's fields are written by PhoneService and read by FloatWindowView. The
 * moduleCallBack overloads build a {"status", "result"} JSON object and deliver it to the
 * JavaScript caller.
 */
package com.belrivia.zyphonemonitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class T extends ApplicationDelegate{
    private static Application app = null;
    public static String headerLogo = "";
    public static String headerName = "";
    public static int headerColor = 0xffcd0000;
    public static UZModuleContext moduleContext;
    public static List<Object> users;
    public static String userPhoto = "";
    public static String userName = "";
    public static String remark = "";
    public static String introduce = "";

    public static Application getApplication() {
        return app;
    }

    private void setApplication(Application application) {
        app = application;
    }

    @Override
    public void onApplicationCreate(Context context, AppInfo appInfo) {
        // Stores the application context, not the passed context, so the reference stays valid for
        // the life of the process.
        setApplication((Application) context.getApplicationContext());
    }

    @Override
    public boolean supportMulti() {
        return false;
    }

    @Override
    public void onActivityFinish(Activity activity, AppInfo appInfo) {

    }

    @Override
    public void onActivityPause(Activity activity, AppInfo appInfo) {

    }

    @Override
    public void onActivityResume(Activity activity, AppInfo appInfo) {

    }

    /**
     * Copies every key of b into a as a string, because optString turns numbers and booleans into
     * text. For example, {"code":2} becomes "code":"2". Keys already in a are overwritten, and a
     * is changed in place and returned.
     */
    public static JSONObject combineJson(JSONObject a, JSONObject b) throws JSONException {
        Iterator keys = b.keys();
        while(keys.hasNext()) {
            String key = (String)keys.next();
            String value = b.optString(key);
            a.put(key, value);
        }
        return a;
    }

    public static void moduleCallBack(UZModuleContext moduleContext, boolean status, Object result, JSONObject eventInfo, boolean keepCallback){
        moduleCallBackExamples(moduleContext, status, result, eventInfo, keepCallback);
    }

    /**
     * This overload lets the caller choose keepCallback. The shorter ones below always pass true,
     * and every overload except the first passes a null eventInfo.
     */
    public static void moduleCallBack(UZModuleContext moduleContext, boolean status, Object result, boolean keepCallback){
        moduleCallBackExamples(moduleContext, status, result, null, keepCallback);
    }
    public static void moduleCallBack(UZModuleContext moduleContext, boolean status, Object result){
        moduleCallBackExamples(moduleContext, status, result, null, true);
    }

    public static void moduleCallBack(UZModuleContext moduleContext, boolean status){
        moduleCallBackExamples(moduleContext, status, null, null, true);
    }

    private static void moduleCallBackExamples(UZModuleContext moduleContext, boolean status, Object result, JSONObject eventInfo, boolean keepCallback){
        // With no stored context (for example before setParam), the callback is silently dropped.
        if (moduleContext == null) {
            return;
        }
        try {
            JSONObject ret = new JSONObject();
            ret.put("status", status);
            // A null result leaves the "result" key out. eventInfo keys are merged at top level,
            // so an eventInfo "status" of true would replace the boolean status with the string
            // "true".
            if (result != null) {
                ret.put("result", result);
            }
            if (eventInfo != null) {
                combineJson(ret,eventInfo);
            }
            moduleContext.success(ret, keepCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new empty object for null; otherwise returns the same instance unchanged.
     */
    public static JSONObject ConversionJSON(JSONObject eventInfo){
        if (eventInfo == null){
            eventInfo = new JSONObject();
        }
        return eventInfo;
    }
}
