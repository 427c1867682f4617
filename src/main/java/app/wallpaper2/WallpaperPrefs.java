/*
 * Reads and writes two wallpaper file paths, the preview path and the used path, in a private
 * preferences file named wallpaper. Getters return an empty string when a key is absent. Setters
 * remove the key for a null or empty path, so an absent path and an empty one read the same.
 */
package app.wallpaper2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import util.Logger;

public class WallpaperPrefs {

    public static String getPreviewPath(Context context) {
        return getPrefs(context).getString("preview_wallpaper_path", "");
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
    }

    public static String getUsedPath(Context context) {
        return getPrefs(context).getString("used_wallpaper_path", "");
    }

    public static void setPreviewPath(Context context, String path) {
        SharedPreferences prefs = getPrefs(context);
        if (TextUtils.isEmpty(path)) {
            // apply updates memory at once and disk asynchronously, so a later read in the same
            // process already sees the change.
            prefs.edit().remove("preview_wallpaper_path").apply();
        } else {
            prefs.edit().putString("preview_wallpaper_path", path).apply();
        }
    }

    public static void setUsedPath(Context context, String path) {
        Logger.debug("live_wallpaper", "setWallpaperPath path=" + path);
        SharedPreferences prefs = getPrefs(context);
        if (TextUtils.isEmpty(path)) {
            prefs.edit().remove("used_wallpaper_path").apply();
        } else {
            prefs.edit().putString("used_wallpaper_path", path).apply();
        }
    }
}
