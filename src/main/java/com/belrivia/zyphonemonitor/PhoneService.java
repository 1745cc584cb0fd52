/*
 * A foreground service that shows or removes the caller card according to each start command. A
 * non-idle state with a number is looked up in T.users; on a match the contact is copied into T's
 * static fields and createBigWindow is posted. An idle state, or destruction, posts
 * removeBigWindow instead. The T fields must be written before the post, because FloatWindowView
 * reads them while it is built.
 */
package com.belrivia.zyphonemonitor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Timer;

import org.json.JSONObject;

public class PhoneService extends Service {
    private Timer timer;
    /**
     * Created in the field initializer, so it binds to the main thread's looper where services are
     * constructed. Window calls therefore run on the UI thread after onStartCommand returns.
     */
    private Handler handler = new Handler();
    private int mPhoneState;
    private String mCallNumber;

    public PhoneService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 8.0及以上创建通知渠道并以前台服务运行
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // On 8.0+ callers use startForegroundService, and the service must then call
        // startForeground promptly or the system treats it as an error. Doing it in onCreate
        // covers every start path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "phone_monitor_channel_01";
            String channelName = "app通讯录来电提醒功能";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            //关闭提示音
            channel.setSound(null, null);
            // VISIBILITY_SECRET keeps this ongoing notification off the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("app通讯录来电提醒功能")
                    //只提醒一次
                    .setOnlyAlertOnce(true)
                    .setContentText("app通讯录来电提醒功能")
                    .build();
            // startForeground needs a non-zero notification id; 1 identifies this ongoing
            // notification.
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra reads as CALL_STATE_IDLE, so starts with no state (setParam, the close
        // button, a sticky restart with a null intent) remove the window.
        mPhoneState = intent == null ? TelephonyManager.CALL_STATE_IDLE : intent.getIntExtra("phoneState", TelephonyManager.CALL_STATE_IDLE);
        mCallNumber = intent == null ? null : intent.getStringExtra("callNumber");
        Log.i("zyPhoneMonitor", "PhoneService2:" + mPhoneState + " : " + mCallNumber);
        if (mPhoneState == TelephonyManager.CALL_STATE_IDLE) { //挂断时结束
            //handler可以做线程之间的通信
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //把floatView从windowManager中移除
                    PhoneWindowManager.removeBigWindow(getApplicationContext());
                }
            });
        } else {
            // Finds the first contact whose "phone" string equals the number exactly, so
            // "+8613800000000" does not match "13800000000". A missing field reads as "" and a
            // number phone as its text; any other error leaves userBean null, and no window is shown.
            UsersBean userBean = null;
            try{
                String callPhone = "";
                for (int i=0; i < T.users.size(); i++) {
                    JSONObject userObject = (JSONObject) T.users.get(i);
                    callPhone = userObject.optString("phone");
                    if (callPhone.equals(mCallNumber)) {
                        userBean =  new UsersBean(callPhone,
                                userObject.optString("photo"),
                                userObject.optString("name"),
                                userObject.optString("remark"), userObject.optString("introduce"));
                        break;
                    }
                }
            } catch (Exception e) {}
            // A number with no match posts nothing. Any card already shown and T's caller fields
            // stay as they were.
            if (userBean != null) {
                T.userPhoto= userBean.getPhoto();
                if (!T.userPhoto.equals("")) {
                    // The photo path is resolved through the module context saved by setParam,
                    // before FloatWindowView decides between URL and local file.
                    T.userPhoto = T.moduleContext.makeRealPath(T.userPhoto);
                }
                T.userName = userBean.getName();
                T.remark = userBean.getRemark();
                T.introduce = userBean.getIntroduce();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //创建PhoneBigWindow
                        PhoneWindowManager.createBigWindow(getApplicationContext());
                    }
                });
            }
        }
        // The default Service result lets the system restart the service after it is killed. The
        // restart delivers a null intent, which the checks above treat as idle.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // onDestroy posts removal, so stopService from setParam or PhoneReceiver also clears a
        // shown card.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //把floatView从windowManager中移除
                PhoneWindowManager.removeBigWindow(getApplicationContext());
            }
        });
        super.onDestroy();
    }
}
