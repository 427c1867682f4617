package tracker;

import android.app.Activity;

import java.lang.ref.WeakReference;

import util.Logger;

/**
 * Notes each screen that opens or comes to the front; the screen itself is held weakly.
 */
public class ActivityTracker {
    public static String lastActivity;
    public static WeakReference<Activity> current = new WeakReference<>(null);

    public static void track(Activity activity) {
        lastActivity = activity.getClass().getName();
        current = new WeakReference<>(activity);
        Logger.debug("ActivityTracker", lastActivity);
    }
}
