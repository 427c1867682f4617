/*
 * Applies the image whose path arrives in the launching intent, first opening the system
 * live-wallpaper chooser if this app's live wallpaper is not already active. The chooser's outcome
 * can arrive through onActivityResult or through the service-start broadcast from
 * CustomWallpaperService. isApplyMsgReceived ensures only the first of the two is handled.
 * Applying runs on a background task: it copies the image into the wallpaper directory as
 * default_wallpaper.jpg, records that path and deletes the other entries there. It then sends the
 * applied broadcast and finishes with a result code.
 */
package com.zeus.wallpaper.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileFilter;

import util.Logger;
import utils.FileUtils;
import util.LiveWallpaperChecker;
import app.wallpaper2.WallpaperFiles;
import app.wallpaper2.WallpaperPrefs;
import app.wallpaper2.WallpaperProvider;

public class LiveWallpaperSettingActivity extends AppCompatActivity {
    /**
     * Path of the source image, read from the wallpaperPath extra; null if the extra is absent.
     */
    public String wallpaperPath;
    /**
     * Whether this app's live wallpaper was already active when the activity started.
     */
    public boolean wallpaperLive;
    /**
     * 标记是否收到壁纸设置结果消息
     */
    public boolean isApplyMsgReceived = false;

    public static Intent newIntent(Context context, String path) {
        Intent intent = new Intent(context, LiveWallpaperSettingActivity.class);
        intent.putExtra("wallpaperPath", path);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_setting_activity);
        wallpaperPath = getIntent().getStringExtra("wallpaperPath");
        Logger.logWithOwner("live_wallpaper", "wallpaperPath=" + wallpaperPath, this);
        wallpaperLive = checkLiveWallpaper();
        if (!wallpaperLive) {
            // Stores the path as the preview path before the chooser opens; finish resets it to
            // null.
            WallpaperPrefs.setPreviewPath(this, wallpaperPath);
            requestLiveWallpaper();
        } else {
            applyWallpaper();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(serviceStartReceiver, new IntentFilter("action_live_wp_service_on_start"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(serviceStartReceiver, new IntentFilter("action_live_wp_service_on_start"));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish clears the preview path after super.finish(), every exit, including the
        // back button, drops it.
        WallpaperPrefs.setPreviewPath(this, null);
    }

    public final BroadcastReceiver serviceStartReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logWithOwner("live_wallpaper", "isApplyMsgReceived=" + isApplyMsgReceived, this);

            // Ignores the broadcast once onActivityResult has handled the outcome, and
            // onActivityResult checks the same flag, so the chooser outcome is handled once.
            if (isApplyMsgReceived) {
                return;
            }

            String action = intent.getAction();
            if ("action_live_wp_service_on_start".equals(action)) {
                LiveWallpaperSettingActivity.this.isApplyMsgReceived = true;
                handleLiveCheck(true);
            }

        }
    };

    /**
     * true applies the wallpaper; false ends the activity with RESULT_CANCELED.
     */
    public final void handleLiveCheck(boolean isCheckLive) {
        if (isCheckLive) {
            applyWallpaper();
        } else {
            setResult(Activity.RESULT_CANCELED);
            Logger.debug("live_wallpaper", "setResult(RESULT_CANCELED)");
            finish();
        }
    }

    public final boolean checkLiveWallpaper() {
        boolean isCheckLive = LiveWallpaperChecker.isLive(this);
        Logger.verbose("live_wallpaper", "isCheckLive=" + isCheckLive);
        return isCheckLive;

    }

    @SuppressLint("StaticFieldLeak")
    public final void applyWallpaper() {
        Logger.info("live_wallpaper", "onApplySuccess");
        new AsyncTask<Context, Void, String>() {
            Context appContext;

            @Override
            public String doInBackground(Context... contexts) {
                appContext = contexts[0];
                // With no source path there is nothing to copy; returning null makes onPostExecute
                // report result code 4098.
                if (TextUtils.isEmpty(wallpaperPath)) {
                    return null;
                }

                File tmpFile = new File(getWallpaperPath(LiveWallpaperSettingActivity.this));
                final File defaultWallpaper = new File(WallpaperFiles.get(appContext), "default_wallpaper.jpg");
                // Copies unless the target exists and is itself the source: a source path equal to
                // the existing default_wallpaper.jpg gives copy = false, so the file is never
                // copied onto itself.
                boolean copy = !defaultWallpaper.exists()
                        || !defaultWallpaper.getAbsolutePath().equals(getWallpaperPath(LiveWallpaperSettingActivity.this));

                if (copy) {
                    // On a failed copy the partial file is removed and null is returned.
                    if (!FileUtils.copyFile(tmpFile, defaultWallpaper)) {
                        defaultWallpaper.delete();
                        return null;
                    }
                }
                return defaultWallpaper.getAbsolutePath();
            }

            @Override
            public void onPostExecute(String paths) {
                Logger.debug("live_wallpaper", "onPostExecute = paths=" + paths);

                // On success the used path is stored and the other cached files are deleted before
                // RESULT_OK is set and the applied broadcast goes out.
                if (paths != null) {
                    WallpaperPrefs.setUsedPath(appContext, paths);
                    deleteOthers(appContext, paths);
                    setResult(Activity.RESULT_OK);
                    Logger.debug("live_wallpaper", "setResult(RESULT_OK)");
                    WallpaperProvider.sendAppliedBroadcast(appContext);
                } else {
                    // 4098 reports failure to the caller, apart from RESULT_OK (-1) and
                    // RESULT_CANCELED (0).
                    setResult(4098);
                    Logger.debug("live_wallpaper", "setResult(RESULT_APPLIED_ERROR)");
                }
                finish();
            }

            // Deletes each entry in the wallpaper directory whose absolute path does not contain
            // the used file's name. For a used path ending in default_wallpaper.jpg, every file or
            // folder whose path lacks that name is removed.
            private void deleteOthers(Context context, String usedPath) {
                File dirCache = WallpaperFiles.get(context);
                final File newCache = new File(usedPath);
                File[] oldCaches = dirCache.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File path) {
                        return isNotMatching(newCache, path);
                    }
                });

                // listFiles returns null when the directory is missing or cannot be read, and then
                // nothing is deleted.
                if (oldCaches != null) {
                    for (File path : oldCaches) {
                        if (path.isFile()) {
                            path.delete();
                        } else if (path.isDirectory()) {
                            FileUtils.deleteDir(path);
                        }
                    }
                }
            }

            private boolean isNotMatching(File cache, File path) {
                return !path.getAbsolutePath().contains(cache.getName());
            }
        }.execute(getApplicationContext());
    }

    public final void requestLiveWallpaper() {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, CustomWallpaperService.class));
        // Request code 4097 identifies this chooser's result in onActivityResult.
        startActivityForResult(intent, 4097);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logWithOwner("live_wallpaper", "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode + ",isReceivedApplyMsg=" + isApplyMsgReceived, this);
        if (isApplyMsgReceived) {
            return;
        }

        // The flag is set before the result code is examined, so a later service broadcast is
        // ignored. RESULT_OK applies directly. A 0 result rechecks and applies only if the live
        // wallpaper was inactive at start but is active now; otherwise the activity finishes
        // canceled. Other codes leave the activity open.
        if (4097 == requestCode) {
            isApplyMsgReceived = true;
            if (Activity.RESULT_OK == resultCode) {
                handleLiveCheck(true);
            } else if (resultCode == 0) {
                boolean checkLive = checkLiveWallpaper();
                handleLiveCheck(!wallpaperLive && checkLive);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(serviceStartReceiver);
    }

    /**
     * Static accessor for wallpaperPath, used by the background task.
     */
    public static String getWallpaperPath(LiveWallpaperSettingActivity liveWallpaperSettingActivity) {
        return liveWallpaperSettingActivity.wallpaperPath;
    }

    public static boolean isApplyMsgReceivedFlag(LiveWallpaperSettingActivity liveWallpaperSettingActivity) {
        return liveWallpaperSettingActivity.isApplyMsgReceived;
    }

    /**
     * Sets the flag and returns the same value.
     */
    public static boolean setApplyMsgReceived(LiveWallpaperSettingActivity liveWallpaperSettingActivity, boolean b) {
        liveWallpaperSettingActivity.isApplyMsgReceived = b;
        return b;
    }

    /**
     * Forwards to handleLiveCheck, so true applies and false cancels.
     */
    public static void handleLiveResult(LiveWallpaperSettingActivity liveWallpaperSettingActivity, boolean b) {
        liveWallpaperSettingActivity.handleLiveCheck(b);
    }
}
