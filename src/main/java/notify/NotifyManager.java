package notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lormelio.fastkey.R;
import com.weltevio.iclear.trans.CleanTransferActivity;

import config.AppRuntime;

/**
 * The app's resident (ongoing) notification. Tapping it opens the main screen through
 * CleanTransferActivity.
 */
public class NotifyManager {
    public static final int NOTIFY_ID = 10086;
    public static final String CHANNEL_ID = "resident_notification";

    public static NotifyManager instance;

    public static synchronized NotifyManager getInstance() {
        if (instance == null) {
            instance = new NotifyManager();
        }
        return instance;
    }

    /** Starts the resident notification. */
    public void init() {
        showNotification();
    }

    public void showNotification() {
        Context context = AppRuntime.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notify_channel_name), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(context.getString(R.string.notify_channel_desc));
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, CleanTransferActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_resident);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_small)
                .setContent(views)
                .setContentTitle(context.getString(R.string.notify_resident_title))
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
        manager.notify(NOTIFY_ID, notification);
    }

    public void hideNotification() {
        NotificationManager manager = (NotificationManager) AppRuntime.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFY_ID);
    }
}
