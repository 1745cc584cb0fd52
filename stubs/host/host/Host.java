// Example host: stands in for the hybrid-app engine that loads the modules (not served by any
// registry) and, under Robolectric, for the device's part. It runs a script of steps, see README.md.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivia.zyphonemonitor.T;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class Host {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final UZWebView page;
    private final Map<String, UZModule> modules = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    /** Installs the app (its manifest's permissions granted) and starts it, as the engine does. */
    public Host(File widgetDir) throws Exception {
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Grants every permission the manifest requests, dangerous ones included; on Android 6 and
        // later a device grants dangerous permissions only when the user allows them at run time.
        shadowOf(app).grantPermissions(permissions);
        new T().onApplicationCreate(app, new AppInfo());
        page = new UZWebView(activity, widgetDir);
    }

    /** Calls jsmethod_<method>; returns what the script gets: each callback JSON, or the _sync value. */
    public List<Object> call(String module, String method, JSONObject param) throws Exception {
        UZModule instance = modules.get(module);
        if (instance == null) {
            instance = (UZModule) Class.forName(module).getConstructor(UZWebView.class).newInstance(page);
            modules.put(module, instance);
        }
        List<Object> answers = new ArrayList<>();
        UZModuleContext context = new UZModuleContext(param.toString(), page, answers::add);
        try {
            Object value = instance.getClass().getMethod("jsmethod_" + method, UZModuleContext.class)
                    .invoke(instance, context);
            if (value != null) {
                answers.add(value);
            }
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
        settle();
        return answers;
    }

    /** The user allows the app to draw over other apps. */
    public void grantOverlay() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        settle();
    }

    /** The call state changes to IDLE, RINGING or OFFHOOK, and Android sends its broadcast. */
    public void phoneCall(String state, String number) throws Exception {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(Arrays.asList("IDLE", "RINGING", "OFFHOOK").indexOf(state), number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        settle();
    }

    /** The user taps the overlay's view of that id name. */
    public void tap(String idName) throws Exception {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View window : windows()) {
            View view = window.findViewById(id);
            if (view != null) {
                // performClick runs the click listener even for a view that is not visible, which
                // a real tap on the screen could not reach.
                view.performClick();
            }
        }
        settle();
    }

    /**
     * Does what Android would: creates, starts and destroys the services that the code started and
     * stopped, runs the main thread until it is idle and waits for images being loaded.
     */
    public void settle() throws Exception {
        boolean busy = true;
        while (busy) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = false;
            for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; busy = true) {
                ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
                if (service != null) {
                    service.destroy();
                }
            }
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; busy = true) {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                    services.put(name, service);
                }
                service.withIntent(intent).startCommand(0, ++startId);
            }
            // Waits for every thread named MyImageView to finish; Android never waits for such
            // background loads, so on a device an image may appear only after later steps.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("MyImageView")) {
                    thread.join();
                    busy = true;
                }
            }
        }
    }

    /** Destroys the running services, as when the app's process ends. */
    public void close() throws Exception {
        // Destroys each service, so its onDestroy runs; when Android ends an app's process it does
        // not call onDestroy.
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
        settle();
    }

    public List<View> windows() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(WindowManager.class));
        return windowManager.getViews();
    }

    public Notification notification() {
        for (ServiceController<? extends Service> service : services.values()) {
            Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            if (notification != null) {
                return notification;
            }
        }
        return null;
    }

    /** The screen that an activity start from the page opened, or null. */
    public Intent openedScreen() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** What the user sees now, a line a thing. */
    public List<String> screen() {
        List<String> lines = new ArrayList<>();
        for (View window : windows()) {
            lines.add("overlay window:");
            describe(window, lines);
        }
        Notification notification = notification();
        if (notification != null) {
            lines.add("notification on channel " + notification.getChannelId() + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        Intent opened = openedScreen();
        if (opened != null) {
            lines.add("screen opened: " + opened.getAction() + " " + opened.getData());
        }
        return lines;
    }

    private void describe(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID) {
            String line = "  " + view.getResources().getResourceEntryName(view.getId());
            if (view instanceof TextView) {
                line += " \"" + ((TextView) view).getText() + "\"";
            }
            if (view.getBackground() instanceof ColorDrawable) {
                line += String.format(" background #%06X", ((ColorDrawable) view.getBackground()).getColor() & 0xFFFFFF);
            }
            if (view instanceof ImageView) {
                Drawable image = ((ImageView) view).getDrawable();
                line += image == null || image.getIntrinsicWidth() <= 0 ? " no image"
                        : " image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight();
            }
            lines.add(line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }

    /** Runs one step of a script and prints what the script got and what the user sees. */
    public void step(JSONObject step) throws Exception {
        if (step.has("module")) {
            System.out.println("> " + step.getString("module") + "." + step.getString("method"));
            JSONObject param = step.optJSONObject("param");
            for (Object answer : call(step.getString("module"), step.getString("method"), param == null ? new JSONObject() : param)) {
                System.out.println("answer: " + answer);
            }
        } else if (step.has("grant")) {
            System.out.println("> grant " + step.getString("grant"));
            grantOverlay();
        } else if (step.has("call")) {
            System.out.println("> call " + step.getString("call") + " " + step.optString("number"));
            phoneCall(step.getString("call"), step.optString("number", null));
        } else if (step.has("tap")) {
            System.out.println("> tap " + step.getString("tap"));
            tap(step.getString("tap"));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Runs the script that -Dscript names, inside Robolectric. */
    @RunWith(RobolectricTestRunner.class)
    public static class Script {
        @Test
        public void run() throws Exception {
            File script = new File(System.getProperty("script")).getAbsoluteFile();
            Host host = new Host(script.getParentFile());
            JSONArray steps = new JSONArray(new String(Files.readAllBytes(script.toPath()), "UTF-8"));
            for (int i = 0; i < steps.length(); i++) {
                try {
                    host.step(steps.getJSONObject(i));
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
                for (String line : host.screen()) {
                    System.out.println(line);
                }
            }
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Script.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
