/*
 * Drives the phone-monitor module through Host as a script would. It checks each call's answers,
 * the foreground service's notification and the overlay card that an incoming call brings up.
 * Helpers build the setParam JSON, grant the overlay permission and raise call states, then read
 * the single overlay window's views by id. Each test starts from a fresh Host over a temporary
 * widget folder, and Host is closed afterwards so running services are destroyed between tests.
 */
package com.belrivia.zyphonemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import host.Host;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZyPhoneMonitorTest {
    private static final String MODULE = "com.belrivia.zyphonemonitor.ZyPhoneMonitor";
    /**
     * Contact JSON in org.json's lenient single-quoted form; its number is the one the ringing
     * tests match exactly.
     */
    private static final String LI_LEI = "{phone:'13800000001',photo:'',name:'Li Lei',remark:'Sales',introduce:'North region'}";

    @Rule
    public TemporaryFolder widget = new TemporaryFolder();
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host(widget.getRoot());
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    /**
     * Returns the list of answers as text: a callback JSON, a _sync value such as [true], or []
     * when the call answered nothing.
     */
    private String call(String method, String param) throws Exception {
        return host.call(MODULE, method, new JSONObject(param)).toString();
    }

    private String setParam(String users) throws Exception {
        return call("setParam", "{headerName:'Team',headerColor:'#1565c0',users:[" + users + "]}");
    }

    /**
     * Grants the overlay first, because with contacts but no permission a ringing call shows no
     * card, as the last test checks.
     */
    private void ring(String users, String number) throws Exception {
        host.grantOverlay();
        setParam(users);
        host.phoneCall("RINGING", number);
    }

    /**
     * Fails unless exactly one overlay window is open, so each read also checks that no second
     * card was added.
     */
    private View card(int id) {
        assertEquals(1, host.windows().size());
        return host.windows().get(0).findViewById(id);
    }

    /**
     * Gives hidden for a view that is not visible, so an empty field that was hidden differs from
     * shown text.
     */
    private String text(int id) {
        View view = card(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "hidden";
    }

    private Drawable image(int id) {
        return ((ImageView) card(id)).getDrawable();
    }

    /**
     * Writes a black PNG of the given size; the tests tell which image loaded from its width, 5
     * for the logo and 7 for the photo.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void checkFloatPermissionAnswersAtOnce() throws Exception {
        assertEquals("[false]", call("checkFloatPermission_sync", "{}"));
        host.grantOverlay();
        assertEquals("[true]", call("checkFloatPermission_sync", "{}"));
    }

    @Test
    public void requestFloatPermissionOpensSettingsOnlyWithoutPermission() throws Exception {
        assertEquals("[]", call("requestFloatPermission", "{}"));
        Intent opened = host.openedScreen();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals("package:com.belrivia.zyphonemonitor", opened.getDataString());
        host.grantOverlay();
        assertEquals("[]", call("requestFloatPermission", "{}"));
        // openedScreen takes the started intent off Robolectric's queue, so null here means the
        // second request started nothing.
        assertNull(host.openedScreen());
    }

    @Test
    public void setParamAnswersOnceAndRunsTheServiceWhileThereAreUsers() throws Exception {
        assertEquals("[{\"status\":true,\"result\":\"\"}]", setParam(LI_LEI));
        // The service runs in the foreground on this channel, and the channel has no sound.
        assertEquals("phone_monitor_channel_01", host.notification().getChannelId());
        assertNull(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)
                .getNotificationChannel("phone_monitor_channel_01").getSound());
        setParam("");
        assertNull(host.notification());
    }

    @Test
    public void listedNumberRingingShowsItsCard() throws Exception {
        ring(LI_LEI, "13800000001");
        assertEquals("Team", text(R.id.tv_header_name));
        // headerColor #1565c0 comes back as the opaque ARGB int 0xff1565c0.
        assertEquals(0xff1565c0, ((ColorDrawable) card(R.id.rl_header_box).getBackground()).getColor());
        assertEquals("Li Lei", text(R.id.tv_username));
        assertEquals("Sales", text(R.id.tv_remark));
        assertEquals("North region", text(R.id.tv_introduce));
    }

    @Test
    public void onlyAnExactlyListedNumberShowsACard() throws Exception {
        // Neither an unlisted number nor the listed one with a +86 prefix matches, so no window
        // opens.
        ring(LI_LEI, "13900000000");
        host.phoneCall("RINGING", "+8613800000001");
        assertEquals(0, host.windows().size());
    }

    @Test
    public void cardGoesAwayOnIdleCloseAndServiceEnd() throws Exception {
        ring(LI_LEI, "13800000001");
        // Three separate ways must each close the card: the call going idle, a tap on the close
        // icon, and setParam with no users.
        host.phoneCall("IDLE", "13800000001");
        assertEquals(0, host.windows().size());
        host.phoneCall("RINGING", "13800000001");
        host.tap("iv_header_close");
        assertEquals(0, host.windows().size());
        host.phoneCall("RINGING", "13800000001");
        setParam("");
        assertEquals(0, host.windows().size());
    }

    @Test
    public void stickyRestartWithoutIntentShowsNoCard() throws Exception {
        // A null intent is what a sticky service receives when the system restarts it.
        PhoneService service = Robolectric.buildService(PhoneService.class).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 1));
        host.settle();
        assertEquals(0, host.windows().size());
    }

    @Test
    public void emptyRemarkIntroduceAndPhotoFallBack() throws Exception {
        ring("{phone:'13800000002',photo:'',name:'Han Meimei',remark:'',introduce:''}", "13800000002");
        assertEquals("hidden", text(R.id.tv_remark));
        assertEquals("hidden", text(R.id.tv_introduce));
        // An empty photo falls back to the default user icon resource, and with no headerLogo the
        // logo view is gone.
        assertEquals(R.drawable.iv_icon_user_default, shadowOf(image(R.id.iv_user_photo)).getCreatedFromResId());
        assertEquals(View.GONE, card(R.id.iv_header_logo).getVisibility());
    }

    @Test
    public void photoAndLogoLoadFromUrlOrWidgetPath() throws Exception {
        byte[] logo = png(5, 3);
        // Port 0 lets the system pick a free port, which the logo URL then reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/logo.png", exchange -> {
            exchange.sendResponseHeaders(200, logo.length);
            exchange.getResponseBody().write(logo);
            exchange.close();
        });
        server.start();
        try {
            // The relative photo path is looked up in the widget folder, while the logo comes over
            // HTTP.
            java.nio.file.Files.write(new File(widget.getRoot(), "photo.png").toPath(), png(7, 9));
            host.grantOverlay();
            call("setParam", "{headerLogo:'http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png',users:["
                    + "{phone:'13800000003',photo:'photo.png',name:'Wei',remark:'',introduce:''}]}");
            host.phoneCall("RINGING", "13800000003");
            assertEquals(5, image(R.id.iv_header_logo).getIntrinsicWidth());
            assertEquals(7, image(R.id.iv_user_photo).getIntrinsicWidth());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noCallReachesTheServiceWithoutPermissionOrContacts() throws Exception {
        setParam(LI_LEI);
        host.phoneCall("RINGING", "13800000001");
        assertEquals(0, host.windows().size());
        host.grantOverlay();
        setParam("");
        // With no contacts the service is not running, so there is no notification and the ring
        // shows nothing.
        host.phoneCall("RINGING", "13800000001");
        assertNull(host.notification());
        assertEquals(0, host.windows().size());
    }
}
