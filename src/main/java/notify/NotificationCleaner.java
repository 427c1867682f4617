package notify;

import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the notifications IClearNotificationService reports as posted and not yet removed, and
 * asks that service (through the "action_clean_notifications" broadcast) to cancel them all.
 */
public class NotificationCleaner {
    public static final String ACTION_CLEAN_NOTIFICATIONS = "action_clean_notifications";

    public static NotificationCleaner instance;

    /** Posted notifications by key, in posting order. */
    public final Map<String, StatusBarNotification> notifications = new LinkedHashMap<>();

    public static synchronized NotificationCleaner getInstance() {
        if (instance == null) {
            instance = new NotificationCleaner();
        }
        return instance;
    }

    public synchronized void onPosted(Context context, StatusBarNotification sbn) {
        notifications.put(sbn.getKey(), sbn);
    }

    public synchronized void onRemoved(Context context, StatusBarNotification sbn) {
        notifications.remove(sbn.getKey());
    }

    /** Sends the clean broadcast to this app only; the bound listener service cancels all. */
    public void clean(Context context) {
        Intent intent = new Intent(ACTION_CLEAN_NOTIFICATIONS);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
