/*
 * Keeps a screen-on/screen-off receiver registered while started, which opens the WinterLock
 * activity for every action except screen on, and returns START_STICKY so the system restarts it.
 * A static PhoneStateListener tracks call state: an off-hook call stops the service, and a return
 * to idle starts it again if lock_enable (default true) was on when this instance was created, or
 * stops it otherwise. Since onDestroy keeps the listener registered during an off-hook call, a
 * stopped instance's listener can still start a new one.
 */
package com.dordador.shiva;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class WinterService extends Service {
    BroadcastReceiver broadcastReceiver;
    /**
     * Set true in onCreate and false in onDestroy.
     */
    static boolean isRunning = false;
    static PhoneStateListener callListener;
    /**
     * Last state seen by the listener, read in onDestroy to decide whether to keep the listener.
     */
    public int callState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Read once in onCreate, so a change to lock_enable takes effect only in a new instance.
     */
    boolean enabled = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;


        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // One listener at a time: a stopped instance's listener lives on to restart the service
        // when a call ends, and the restarted instance's listener replaces it.
        if (callListener != null) {
            manager.listen(callListener, PhoneStateListener.LISTEN_NONE);
        }
        callListener = new MyTelListener();
        manager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
        enabled = PreferenceManager.getDefaultSharedPreferences(WinterService.this).getBoolean("lock_enable", true);
    }


    @Override
    public void onDestroy() {
        // Removes any foreground notification along with the foreground state.
        stopForeground(true);
        isRunning = false;
        // Stopped for a call, the listener stays to restart the service when the call ends.
        if (callState != TelephonyManager.CALL_STATE_OFFHOOK) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);
        }
        if (broadcastReceiver != null) {
            System.out.println("here we go");
            unregisterReceiver(broadcastReceiver);
            Log.d("iLock", "Broadcast Receiver unregistered");
        }
        Log.d("iLock", "Service Stop");

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // the service may be started again; drop the receiver of the previous start
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                // shows the lock screen for every action except screen on
                if (!Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
                    Intent i = new Intent(context, WinterLock.class);
                    // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP
                    // brings an existing WinterLock forward instead of stacking another.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);

                }
            }
        };
        registerReceiver(broadcastReceiver, filter);
        // After the system kills the process it recreates the service and calls this again; the
        // intent argument is never read here.
        return START_STICKY;
    }

    class MyTelListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            callState = state;

            if (callState == TelephonyManager.CALL_STATE_IDLE) {
                Log.d("iLock", "Call State Inactive");

                Log.d("iLock", "Enable: " + String.valueOf(enabled));
                if (enabled) {
                    // Starting a running service only calls onStartCommand again, which replaces
                    // the receiver.
                    Intent i = new Intent(WinterService.this, WinterService.class);
                    WinterService.this.startService(i);
                } else {
                    WinterService.this.stopSelf();
                }
            }
            if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                Log.d("iLock", "Call State Active");
                // Stopping here records OFFHOOK first, so onDestroy leaves this listener in place
                // to react when the call ends.
                WinterService.this.stopSelf();
            }
        }
    }
}
