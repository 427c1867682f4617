package com.zeus.wallpaper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import app.cloud2.CloudManager;
import com.weltevio.iclear.cloud.CloudFuncs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import app.wallpaper.LiveWallpaperChecker;
import app.wallpaper2.WallpaperFiles;
import app.wallpaper2.WallpaperPrefs;
import app.wallpaper2.WallpaperProvider;

@Config(shadows = ServicesWallpaperShadow.class)
@RunWith(RobolectricTestRunner.class)
public class ServicesLiveWallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File picked;

    @Before
    public void setUp() throws Exception {
        ServicesWallpaperShadow.reset();
        // The cloud config as served: no function forbidden.
        CloudManager.getInstance().updateCloudFuncs(new CloudFuncs());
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
    public void engineDrawsTheStoredWallpaperWhenVisibleAndWhenApplied() throws Exception {
        CustomWallpaperService service = Robolectric.setupService(CustomWallpaperService.class);
        CustomWallpaperService.WallpaperEngine engine = (CustomWallpaperService.WallpaperEngine) service.onCreateEngine();
        // Attached as the system does for the home screen (not a preview).
        Object wrapper = Shadow.newInstanceOf(Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        utils.FileUtils.copyFile(picked, WallpaperFiles.getWallpaperFile(app));

        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        engine.onVisibilityChanged(true);
        Bitmap shown = engine.glView.renderer.callbackHolder.bitmap;
        assertEquals(60, shown.getWidth());

        engine.glView.renderer.callbackHolder.bitmap = null;
        Object glThread = ReflectionHelpers.getField(engine.glView, "mGLThread");
        ReflectionHelpers.setField(glThread, "mRequestRender", false);
        WallpaperProvider.sendAppliedBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(80, engine.glView.renderer.callbackHolder.bitmap.getHeight());
        // Frames are drawn only on request, so the applied image asks for one.
        assertTrue(ReflectionHelpers.<Boolean>getField(glThread, "mRequestRender"));
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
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
