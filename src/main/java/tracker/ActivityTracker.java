package tracker;

import android.app.Activity;

import util.Logger;

/**
 * Notes each screen that opens.
 */
public class ActivityTracker {
    public static String lastActivity;

    public static void track(Activity activity) {
        lastActivity = activity.getClass().getName();
        Logger.debug("ActivityTracker", lastActivity);
    }
}
