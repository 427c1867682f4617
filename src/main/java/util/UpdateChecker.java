package util;

import android.app.Activity;
import android.content.Context;

import app.update.AppUpdater;
import tracker.ActivityTracker;

/**
 * Runs the app update check (AppUpdater); its answer is shown on the given activity, or else on
 * the screen in front.
 */
public class UpdateChecker {

    public static void checkUpdate(Context context) {
        new AppUpdater(context instanceof Activity ? (Activity) context : ActivityTracker.current.get()).checkForUpdate();
    }
}
