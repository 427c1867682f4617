package util;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.zeus.wallpaper.core.CustomWallpaperService;

/**
 * Live wallpaper state: whether the device supports live wallpapers, whether ours
 * (CustomWallpaperService) is the one applied, and the current system wallpaper drawable.
 */
public class LiveWallpaperChecker {

    /** True when the active wallpaper is this app's CustomWallpaperService. */
    public static boolean isLiveWallpaper(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName())
                && CustomWallpaperService.class.getName().equals(info.getServiceName());
    }

    public static boolean isLive(Context context) {
        return isLiveWallpaper(context);
    }

    public static boolean isApplied(Context context) {
        return isLiveWallpaper(context);
    }

    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);
    }

    /** The system wallpaper drawable, or null when it cannot be read. */
    public static Drawable getWallpaperDrawable(Context context) {
        try {
            return WallpaperManager.getInstance(context).getDrawable();
        } catch (Exception e) {
            return null;
        }
    }
}
