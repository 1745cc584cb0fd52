/*
 * Turns phone-state broadcasts into start commands for PhoneService, passing the current call
 * state and incoming number so the service can show or remove the caller card. Nothing is sent
 * when the broadcast carries no number or the app may not draw overlays. When T.users is null or
 * empty, the service is stopped instead, and its onDestroy removes any card still shown.
 */
package com.belrivia.zyphonemonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneReceiver extends BroadcastReceiver {
    private Context mContext;
    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        String action = intent.getAction();
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)){
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            Log.i("zyPhoneMonitor", "PhoneReceiver1:" + state + " : " + phoneNumber);
            // Only broadcasts that carry a number go on. A state change reported without one
            // leaves the service and any window as they are.
            if (phoneNumber != null) {
                //监听无悬浮球权限时,不开启服务
                if (!ZyPhoneMonitor.canDrawOverlays(mContext)) {
                    return;
                }
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                final Intent phoneServiceIntent = new Intent(mContext, PhoneService.class);
                // The state is read from TelephonyManager.getCallState at this moment, not from
                // the EXTRA_STATE string. PhoneService reads it back as the int extra
                // "phoneState": ringing leads to a lookup, and idle after hang-up removes the
                // window.
                phoneServiceIntent.putExtra("phoneState", telephonyManager.getCallState());
                phoneServiceIntent.putExtra("callNumber", phoneNumber);
                // All three states getCallState reports take the same path, so the service alone
                // decides what each state means.
                switch (telephonyManager.getCallState()){
                    case TelephonyManager.CALL_STATE_IDLE:
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        //有联系人数据时交给服务处理,否则停止服务
                        if (T.users != null && T.users.size() > 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mContext.startForegroundService(phoneServiceIntent);
                            } else {
                                mContext.startService(phoneServiceIntent);
                            }
                        }else{
                            // Stopping the service runs its onDestroy, which posts
                            // removeBigWindow.
                            mContext.stopService(phoneServiceIntent);
                        }
                    break;
                }
            }
        }
    }
}
