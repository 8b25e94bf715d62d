/*
 * Companion service that keeps a binding to LockJackyService and restarts it whenever that binding
 * drops. onCreate creates the GuardConnection and LockBinder once. onStartCommand binds to
 * LockJackyService with BIND_IMPORTANT on each start. onServiceDisconnected starts it again and
 * rebinds through the same connection. The binder handed to clients is an empty ProcessConnection
 * stub, and failures while unbinding or stopping fall back to ServiceKeeper.killLockServices.
 */
package com.zenvatro.maxlockapp.services.pro.lock.xxx;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.zenvatro.maxlockapp.ProcessConnection;
import com.zenvatro.maxlockapp.manager.ServiceKeeper;

public class GuardJackyService extends Service {
    /**
     * Created once in onCreate and returned from onBind to every client.
     */
    private LockBinder binder;
    /**
     * Shared by onStartCommand, the rebind in GuardConnection and the unbind in onDestroy, so all
     * three act on one binding.
     */
    private ServiceConnection connection;

    private class GuardConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // nothing to do..
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // restart and rebind the lock service when it goes away
            try {
                Intent intent = new Intent(GuardJackyService.this, LockJackyService.class);
                getApplicationContext().startService(intent);
                // Rebinding with the same connection object means a later disconnect runs this
                // handler again.
                GuardJackyService.this.bindService(intent, GuardJackyService.this.connection, Context.BIND_IMPORTANT);
            } catch (Exception e) {
                // If restarting or rebinding throws, control passes to
                // ServiceKeeper.killLockServices instead.
                ServiceKeeper.killLockServices(getApplicationContext());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only on API level 26 exactly does the service enter the foreground, with a blank
        // notification; other versions skip it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                startForeground(1, new Notification());
            } catch (RuntimeException e) {
                e.getStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The connection must exist before onStartCommand binds with it, and the null check keeps
        // a second onCreate from replacing it.
        if (this.connection == null) {
            this.connection = new GuardConnection();
        }
        if (this.binder == null) {
            this.binder = new LockBinder();
        }
    }

    @Override
    public void onDestroy() {
        Log.e("guard_service", "onDestroy: guard_service");
        try {
            if (this.connection != null) {
                // An explicit unbind does not call onServiceDisconnected, so the restart in
                // GuardConnection is not triggered by this call.
                unbindService(this.connection);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ServiceKeeper.killLockServices(this);
        }

        super.onDestroy();
        try {
            // From API 26 on it leaves the foreground and removes the notification; below that it
            // calls stopSelf instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            } else {
                stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ServiceKeeper.killLockServices(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent serviceIntent = new Intent(this, LockJackyService.class);
        bindService(serviceIntent, this.connection, Context.BIND_IMPORTANT);
        // The system recreates the service after killing it.
        return START_STICKY;
    }

    private class LockBinder extends ProcessConnection.Stub {
    }

}
