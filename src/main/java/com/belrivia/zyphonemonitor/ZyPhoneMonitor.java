/*
 * Module exposed to JavaScript for overlay permission and caller-card settings. The check returns
 * the overlay permission synchronously, and the request opens the system settings page only when
 * permission is missing. setParam stores the header style and contact list in T, then starts or
 * stops PhoneService depending on whether any contacts were given. canDrawOverlays is also used by
 * PhoneReceiver before any service start.
 */
package com.belrivia.zyphonemonitor;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

public class ZyPhoneMonitor extends UZModule {

    /**
     * 构造
     *
     * @param webView
     */
    public ZyPhoneMonitor(UZWebView webView) {
        super(webView);
    }

    public ModuleResult jsmethod_checkFloatPermission_sync(final UZModuleContext moduleContext) {
        // 返回一个 ModuleResult 对象来作为同步调用结果。参数为任何 js 可用的数据类型
        return new ModuleResult(canDrawOverlays(moduleContext.getContext()));
    }

    /**
     * The user's choice in settings is not reported back here, so JavaScript has to call
     * checkFloatPermission again to learn it.
     */
    public void jsmethod_requestFloatPermission(final UZModuleContext moduleContext) {
        if (!canDrawOverlays(moduleContext.getContext())) {
            requestSettingCanDrawOverlays();
        }
        // 在方法都执行完毕时，调用 interrupt 方法
        moduleContext.interrupt();
    }

    public void jsmethod_setParam(UZModuleContext moduleContext) {
        T.moduleContext = moduleContext;
        // The default "#cd0000" parses to the same colour as T.headerColor's initial 0xffcd0000.
        String headerColor = moduleContext.optString("headerColor","#cd0000");
        T.headerColor = UZUtility.parseCssColor(headerColor);
        String headerLogo = moduleContext.optString("headerLogo","");
        // An empty logo stays empty so FloatWindowView hides it. Any other value is resolved
        // through makeRealPath here, once, not on each call.
        if (!headerLogo.equals("")) {
            headerLogo = moduleContext.makeRealPath(headerLogo);
        }
        T.headerLogo = headerLogo;
        T.headerName = moduleContext.optString("headerName","履职通");
        // A missing "users" array leaves T.users null, which stops the service below and makes
        // PhoneReceiver stop it too.
        T.users = moduleContext.optArray("users");
        // keepCallback is false, so this is the only reply the setParam call gets, and it is sent
        // before the service starts.
        T.moduleCallBack(moduleContext, true, "",false);
        // The intent has no extras, so a started service reads CALL_STATE_IDLE and removes any
        // card shown. Calling setParam during a call therefore hides the card.
        Intent intent = new Intent(T.getApplication(), PhoneService.class);
        if (T.users != null && T.users.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                T.getApplication().startForegroundService(intent);
            } else {
                T.getApplication().startService(intent);
            }
        }else{
            T.getApplication().stopService(intent);
        }
    }

    private void requestSettingCanDrawOverlays() {
        // Below 6.0 there is no overlay settings page, so nothing is opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + activity().getPackageName()));
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 检查 app 是否可以绘制 overlay 窗口
     *
     * @param context
     * @return
     */
    public static boolean canDrawOverlays(Context context) {
        // Before 6.0 the overlay permission is granted at install time, so the check always
        // passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            // From 8.1, Settings.canDrawOverlays alone decides. On 6.0 to 8.0 a false answer is
            // double-checked by actually adding a window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                return Settings.canDrawOverlays(context);
            } else {
                if (Settings.canDrawOverlays(context)) {
                    return true;
                }
                try {
                    WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    if (mgr == null) return false; //getSystemService might return null
                    View viewToAdd = new View(context);
                    // The window is zero-sized, untouchable and unfocusable, so the probe is
                    // invisible. Its type is TYPE_APPLICATION_OVERLAY on 8.0, where apps may no
                    // longer use TYPE_SYSTEM_ALERT for overlays, and TYPE_SYSTEM_ALERT on 6.0 to
                    // 7.1.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
                    viewToAdd.setLayoutParams(params);
                    mgr.addView(viewToAdd, params);
                    mgr.removeView(viewToAdd);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }
}
