/*
 * Notification listener that passes every posted and removed notification to NotificationCleaner.
 * While bound, it clears all notifications when the action_clean_notifications broadcast arrives.
 * onBind marks the service bound and registers a CancelNotificationsReceiver; onUnbind and
 * onDestroy unregister it. The receiver acts only while isBound is true.
 */
package com.weltevio.iclear;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.annotation.RequiresApi;

import notify.NotificationCleaner;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class IClearNotificationService extends NotificationListenerService {

    public boolean isBound = false;
    public CancelNotificationsReceiver receiver;

    public final void handlePosted(StatusBarNotification sbn) {
        NotificationCleaner.getInstance().onPosted(this, sbn);
    }

    public final void handleRemoved(StatusBarNotification sbn) {
        NotificationCleaner.getInstance().onRemoved(this, sbn);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Errors from the cleaner are caught and printed so they do not propagate out of the
        // listener callback.
        try {
            handlePosted(sbn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        try {
            handleRemoved(sbn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterCleanReceiver();
    }

    public final void registerCleanReceiver() {
        // A second bind keeps the existing receiver instead of registering another.
        if (receiver != null) {
            return;
        }
        receiver = new CancelNotificationsReceiver(this);
        IntentFilter filter = new IntentFilter("action_clean_notifications");
        try {
            // Not exported where the platform takes flags, so there the clean broadcast cannot come from other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Set before registering, so a broadcast that arrives right after registration passes the
        // receiver's isBound check.
        isBound = true;
        try {
            registerCleanReceiver();
        } catch (Exception e) {
            // 注册失败时忽略
        }
        IBinder binder = super.onBind(intent);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared first, so broadcasts still in flight are ignored.
        isBound = false;
        unregisterCleanReceiver();
        return super.onUnbind(intent);
    }

    public final void unregisterCleanReceiver() {
        if (receiver == null) {
            return;
        }
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even if unregistering threw, so the next bind registers a fresh receiver.
        receiver = null;
    }

    public static boolean isServiceBound(IClearNotificationService service) {
        return service.isBound;
    }

    public static class CancelNotificationsReceiver extends BroadcastReceiver {

        /**
         * Back-reference used to check binding and to cancel the notifications.
         */
        public IClearNotificationService service;

        public CancelNotificationsReceiver(IClearNotificationService service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Both the action and the bound flag must match; otherwise the broadcast is dropped.
            if ("action_clean_notifications".equals(action) && IClearNotificationService.isServiceBound(service)) {
                service.cancelAllNotifications();
            }
        }
    }
}
