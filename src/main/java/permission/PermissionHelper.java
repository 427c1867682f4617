package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import prefs.AppConfig;

/**
 * Checks whether the app may post notifications and opens the system page where the user allows
 * them.
 */
public class PermissionHelper {

    /** True when notifications of this app are enabled. */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean hasNotificationPermission(Context context) {
        return isNotificationEnabled(context);
    }

    /**
     * Whether the resident notification is set up at start: notifications are allowed and the user
     * has not switched the notification row off (settings_notify_item 2).
     */
    public static boolean shouldInitNotification(Context context) {
        return isNotificationEnabled(context)
                && AppConfig.getInstance().getInt("settings_notify_item", -1) != 2;
    }

    /**
     * Opens this app's notification settings; the result comes back to the activity under
     * requestCode.
     */
    public static void openNotificationSettings(Activity activity, int requestCode) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
