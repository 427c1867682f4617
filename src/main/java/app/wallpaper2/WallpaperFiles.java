package app.wallpaper2;

import android.content.Context;

import java.io.File;

/**
 * The one cache directory of the live wallpaper, and the applied wallpaper file in it.
 */
public class WallpaperFiles {
    public static final String WALLPAPER_FILE_NAME = "default_wallpaper.jpg";

    /** cache/live_wallpaper, created when missing. */
    public static File getWallpaperDir(Context context) {
        File dir = new File(context.getCacheDir(), "live_wallpaper");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File get(Context context) {
        return getWallpaperDir(context);
    }

    /** The applied wallpaper, as LiveWallpaperSettingActivity copies it. */
    public static File getWallpaperFile(Context context) {
        return new File(getWallpaperDir(context), WALLPAPER_FILE_NAME);
    }
}
