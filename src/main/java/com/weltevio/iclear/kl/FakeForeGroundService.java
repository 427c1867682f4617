package com.weltevio.iclear.kl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.lormelio.fastkey.R;

/**
 * Keep-alive foreground service started by BackService: it runs in the foreground with its own
 * low-importance notification and asks to be restarted when killed.
 */
public class FakeForeGroundService extends Service {
    public static final int NOTIFY_ID = 10087;
    public static final String CHANNEL_ID = "keep_alive";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.keep_alive_channel_name), NotificationManager.IMPORTANCE_MIN));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_small)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.keep_alive_text))
                .setOngoing(true)
                .build();
        startForeground(NOTIFY_ID, notification);
        return START_STICKY;
    }
}
