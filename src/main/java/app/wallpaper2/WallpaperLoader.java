/*
 * Gets the wallpaper bitmap by trying sources in order: the file at the stored preview path, then
 * the saved wallpaper file, then the system wallpaper when it is a BitmapDrawable, then a fallback
 * drawable. Decode errors, including out-of-memory, are printed and treated as a miss. Reaching
 * the drawable stages also clears the stored used path.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import util.Logger;
import util.LiveWallpaperChecker;

public class WallpaperLoader {
    public final Context appContext;

    public WallpaperLoader(Context context) {
        // Keeping only the application context stops the loader from holding on to an activity.
        this.appContext = context.getApplicationContext();
    }

    public static Drawable getLiveDrawable(Context context) {
        return LiveWallpaperChecker.getWallpaperDrawable(context);
    }

    @Nullable
    public static BitmapDrawable getBitmapDrawable(Context context) {
        Drawable wallpaperDrawable = getLiveDrawable(context);
        // Any other drawable type, or null, gives null.
        if (wallpaperDrawable instanceof BitmapDrawable) {
            return (BitmapDrawable) wallpaperDrawable;
        }
        return null;
    }

    public Bitmap loadWallpaperBitmap() {
        Bitmap bitmap = null;

        try {
            String path = getWallpaperPath();
            // An empty or missing preview path makes decodeFile return null, which falls through
            // to the next source.
            bitmap = BitmapFactory.decodeFile(path);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            bitmap = getWallpaperBitmapNotPreview();
        }
        return bitmap;
    }

    public final String getWallpaperPath() {
        return WallpaperPrefs.getPreviewPath(appContext);
    }

    public Bitmap getWallpaperBitmapNotPreview() {
        Bitmap wallpaperBitmap = null;

        File wallpaperFile = WallpaperFiles.getWallpaperFile(appContext);
        boolean isExist = wallpaperFile.exists();
        if (isExist) {
            try {
                wallpaperBitmap = BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath());
                Logger.error("live_wallpaper", "getWallpaperBitmapForNotPreview  path=" + wallpaperFile);
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        // A decoded wallpaper file returns here, and the stored used path is left unchanged.
        if (wallpaperBitmap != null) {
            return wallpaperBitmap;
        }

        BitmapDrawable wallpaperDrawable = null;
        BitmapDrawable bitmapDrawable = getBitmapDrawable(appContext);
        if (bitmapDrawable != null) {
            wallpaperBitmap = bitmapDrawable.getBitmap();
            wallpaperDrawable = bitmapDrawable;
        } else {
            wallpaperDrawable = getFallbackDrawable(appContext);
        }

        // This is reached only when the system drawable was not a bitmap or its bitmap was null;
        // because getFallbackDrawable returns null, the result can be null.
        if (wallpaperBitmap == null && wallpaperDrawable != null) {
            wallpaperBitmap = wallpaperDrawable.getBitmap();
        }

        // An empty path removes the stored key.
        WallpaperPrefs.setUsedPath(appContext, "");
        return wallpaperBitmap;
    }

    @Nullable
    public static BitmapDrawable getFallbackDrawable(@NonNull Context context) {
        return null;
    }
}
