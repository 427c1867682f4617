package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification-listener access: whether this app's listener is enabled, and the request (the
 * system's listener settings page, result under requestCode).
 */
public class PermissionHelper {

    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void request(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
    }
}
