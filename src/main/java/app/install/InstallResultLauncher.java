/*
 * Opens the install/uninstall completed screen in primary or secondary mode, at most once per
 * 10-second window shared by both entry points.
 */
package app.install;

import android.content.Context;

import com.weltevio.outter.sences.install.InstallUninstallCompletedActivity;

public class InstallResultLauncher {

    /**
     * Starts at 0 so that the first call passes.
     */
    public static long lastLaunchTime = 0L;

    // True when the previous call was less than 10 seconds ago; always records the current time.
    public static boolean isThrottled() {
        long current = System.currentTimeMillis();
        if (Math.abs(current - lastLaunchTime) >= 10 * 1000) {
            lastLaunchTime = current;
            return false;
        }
        // Refreshing here too means that calls spaced, say, 5 s apart keep extending the window,
        // and none of them gets through.
        lastLaunchTime = current;
        return true;
    }

    public static void launchCompletedPrimary(Context context, String pkg) {
        if (isThrottled()) {
            return;
        }
        InstallUninstallCompletedActivity.launchCompleted(context, pkg, true);
    }

    public static void launchCompletedSecondary(Context context, String pkg) {
        if (isThrottled()) {
            return;
        }
        InstallUninstallCompletedActivity.launchCompleted(context, pkg, false);
    }

}
