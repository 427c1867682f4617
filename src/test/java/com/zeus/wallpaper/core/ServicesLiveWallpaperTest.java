package com.zeus.wallpaper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import app.wallpaper.LiveWallpaperChecker;
import app.wallpaper2.WallpaperFiles;
import app.wallpaper2.WallpaperPrefs;

@Config(application = android.app.Application.class, shadows = ServicesWallpaperShadow.class) // DEV
@RunWith(RobolectricTestRunner.class)
public class ServicesLiveWallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File picked;

    @Before
    public void setUp() throws Exception {
        config.AppRuntime.init(app); config.AppEnv.init(app, new config.AppConfig()); // DEV
        ServicesWallpaperShadow.reset();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true);
        picked = new File(app.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private Activity openSetting() {
        Activity activity = Robolectric.buildActivity(LiveWallpaperSettingActivity.class,
                LiveWallpaperSettingActivity.newIntent(app, picked.getAbsolutePath())).setup().get();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(picked.getAbsolutePath(), WallpaperPrefs.getPreviewPath(app));
        return activity;
    }

    @Test
    public void chosenImageIsAppliedAndTheServiceDrawsIt() {
        assertTrue(LiveWallpaperChecker.isLiveWallpaperAllowed(app));
        Activity setting = openSetting();

        ServicesWallpaperShadow.applyOurs(app);
        shadowOf(setting).receiveResult(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        File applied = WallpaperFiles.getWallpaperFile(app);
        assertTrue(applied.exists());
        assertEquals(applied.getAbsolutePath(), WallpaperPrefs.getUsedPath(app));
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
        assertEquals("", WallpaperPrefs.getPreviewPath(app));
        assertEquals("action_live_wp_applied", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertFalse(LiveWallpaperChecker.isLiveWallpaperAllowed(app));

        CustomWallpaperService service = Robolectric.setupService(CustomWallpaperService.class);
        Bitmap drawn = CustomWallpaperService.getLoader(service).getWallpaperBitmapNotPreview();
        assertNotNull(drawn);
        assertEquals(60, drawn.getWidth());
        assertEquals(80, drawn.getHeight());
    }

    @Test
    public void cancelledChooserLeavesNoWallpaper() {
        Activity setting = openSetting();
        shadowOf(setting).receiveResult(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
        assertFalse(WallpaperFiles.getWallpaperFile(app).exists());
    }

    @Test
    public void missingImageFailsWhenOursIsAlreadyLive() {
        ServicesWallpaperShadow.applyOurs(app);
        Activity setting = Robolectric.buildActivity(LiveWallpaperSettingActivity.class,
                LiveWallpaperSettingActivity.newIntent(app, new File(app.getFilesDir(), "gone.jpg").getAbsolutePath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4098, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void liveWallpaperIsNotOfferedWithoutDeviceSupport() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, false);
        assertFalse(LiveWallpaperChecker.isLiveWallpaperAllowed(app));
    }
}
