/*
 * Allows a live wallpaper only when the cloud switch permits it, the device supports it, and it is
 * not already applied. The checks run in that order and stop at the first one that fails.
 */
package app.wallpaper;

import android.content.Context;

import app.cloud2.CloudManager;

@SuppressWarnings("All")
public class LiveWallpaperChecker {
    public static boolean isLiveWallpaperAllowed(Context context) {
        final boolean notForbidFuncFor = CloudManager.getInstance().isNotForbidFuncFor("live_wallpaper");
        new StringBuilder().append("checkAndSetLiveWallpaper==notForbidFuncFor=").append(notForbidFuncFor);
        if (!notForbidFuncFor) return false;
        if (!util.LiveWallpaperChecker.isSupported(context)) return false;
        return !util.LiveWallpaperChecker.isApplied(context);
    }
}
