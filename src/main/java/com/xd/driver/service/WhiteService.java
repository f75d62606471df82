/*
 * Creates a low-importance channel where the platform needs one, then calls startForeground with
 * an ongoing notification from onCreate. The service therefore stays in the foreground for as long
 * as it runs. Starting it again does not repeat this setup, because onCreate runs once per
 * instance.
 */
package com.xd.driver.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.xd.driver.R;

/**
 * Keeps the app in the foreground with an ongoing notification, so that location goes on in the
 * background. MainActivity starts it.
 */
public class WhiteService extends Service {
    private static final String CHANNEL = "white";

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist from API 26 on. Creating a channel whose id already exists
        // changes nothing, so each onCreate may call this.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "后台运行", NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setOngoing(true)
                .build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
