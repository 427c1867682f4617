/*
 * Loads the wallpaper off the main thread and hands back the drawable and a file path on the main
 * thread. When a live wallpaper is active, it first tries the stored used path. Otherwise, or if
 * that fails, it takes the system wallpaper as a BitmapDrawable, or else the fallback. It then
 * saves that bitmap to wallpaper_tmp.jpg in the wallpaper directory so the callback still gets a
 * path. An empty path means no file backs the drawable.
 */
package app.wallpaper2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import util.Logger;
import util.BitmapSaver;
import util.LiveWallpaperChecker;

public class WallpaperProvider {

    public static BitmapDrawable getDefaultDrawable(Context context) {
        return WallpaperLoader.getFallbackDrawable(context);
    }

    @Nullable
    public static BitmapDrawable getWallpaperDrawable(Context context) {
        return WallpaperLoader.getBitmapDrawable(context);
    }

    public interface WallpaperCallback {
        /**
         * The drawable may be null; the path from loadWallpaper is never null but may be empty.
         */
        void onWallpaperReady(@Nullable Drawable wallpaperDrawable, @Nullable String path);
    }

    @MainThread
    public static void loadWallpaper(final Context context, final WallpaperCallback wallpaperCallback) {
        // AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread,
        // so the callback fires on the main thread.
        new AsyncTask<Context, Void, Object[]>() {

            @NonNull
            @Override
            public Object[] doInBackground(Context... params) {
                // This is the application context passed to execute, so the task holds no
                // activity.
                Context context = params[0];

                Drawable wallpaperDrawable = null;
                String wallpaperPath = null;
                boolean isLive = LiveWallpaperChecker.isLiveWallpaper(context);

                Logger.debug("live_wallpaper", "getWallpaper isLive=" + isLive);

                if (isLive) {
                    String path = getWallpaperPathForLive(context);
                    Logger.debug("live_wallpaper", "getWallpaper wallpaperPath=" + path);
                    // An empty stored path, a missing file or an undecodable file all leave the
                    // drawable null, and the code falls through to the system wallpaper.
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            wallpaperDrawable = BitmapDrawable.createFromPath(file.getAbsolutePath());
                            Logger.debug("live_wallpaper", "getWallpaper drawable=" + wallpaperDrawable);
                            if (wallpaperDrawable != null) {
                                wallpaperPath = file.getAbsolutePath();
                            }
                        }
                    }
                }
                Logger.debug("live_wallpaper", "getWallpaper ok drawable=" + wallpaperDrawable);
                if (wallpaperDrawable == null) {
                    wallpaperDrawable = getWallpaperDrawable(context);
                    if (wallpaperDrawable == null) {
                        wallpaperDrawable = getDefaultDrawable(context);
                    }
                    // Saving gives the callback a path even when the image came from the system
                    // wallpaper; if saving fails, the path ends up empty.
                    String path = WallpaperFiles.getWallpaperDir(context).getAbsolutePath() + "/wallpaper_tmp.jpg";
                    if (wallpaperDrawable!=null&&BitmapSaver.save(((BitmapDrawable) wallpaperDrawable).getBitmap(), path)) {
                        wallpaperPath = path;
                    }
                }
                if (wallpaperPath == null) {
                    wallpaperPath = "";
                }
                return new Object[]{wallpaperDrawable, wallpaperPath, null};
            }

            @Override
            public void onPostExecute(Object[] result) {
                wallpaperCallback.onWallpaperReady((Drawable) result[0], (String) result[1]);
            }

        }.execute(context.getApplicationContext());
    }

    public static String getWallpaperPathForLive(Context context) {
        return WallpaperPrefs.getUsedPath(context);
    }

    public static void sendAppliedBroadcast(Context context) {
        // setPackage limits the broadcast to receivers in this app.
        Intent intent = new Intent("action_live_wp_applied");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
