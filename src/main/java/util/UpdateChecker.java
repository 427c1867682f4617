package util;

import android.app.Activity;
import android.content.Context;

import app.update.AppUpdater;

/**
 * Runs the app update check (AppUpdater); its answer is shown only when the context is an
 * activity.
 */
public class UpdateChecker {

    public static void checkUpdate(Context context) {
        new AppUpdater(context instanceof Activity ? (Activity) context : null).checkForUpdate();
    }
}
