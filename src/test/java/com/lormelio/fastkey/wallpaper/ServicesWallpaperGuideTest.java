package com.lormelio.fastkey.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.gz.wifi.activity.WifiSpeedActivity;
import com.lormelio.fastkey.R;
import com.zeus.wallpaper.core.LiveWallpaperSettingActivity;
import com.zeus.wallpaper.core.ServicesWallpaperShadow;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executor;

import app.wallpaper2.WallpaperFiles;
import executor.AppExecutors;

@Config(shadows = ServicesWallpaperShadow.class)
@RunWith(RobolectricTestRunner.class)
public class ServicesWallpaperGuideTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ServicesWallpaperShadow.reset();
        // The cloud config as served: no function forbidden.
        CloudManager.getInstance().updateCloudFuncs(new CloudFuncs());
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        AppExecutors.instance = new AppExecutors() {
            @Override
            public Executor backgroundExecutor() {
                return Runnable::run;
            }
        };
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true);
        ServicesWallpaperShadow.systemWallpaper = new BitmapDrawable(app.getResources(),
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
    }

    private void setNetwork(NetworkInfo info) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void confirmAppliesTheCurrentWallpaperAsLiveWallpaper() {
        setNetwork(null);
        LiveWallpaperGuideActivity guide = Robolectric.buildActivity(LiveWallpaperGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!guide.isFinishing());

        guide.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toSetting = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(671, toSetting.requestCode);
        assertEquals(View.GONE, guide.findViewById(R.id.loading).getVisibility());

        Activity setting = Robolectric.buildActivity(LiveWallpaperSettingActivity.class, toSetting.intent).setup().get();
        Intent chooser = shadowOf(setting).getNextStartedActivityForResult().intent;
        ServicesWallpaperShadow.applyOurs(app);
        shadowOf(setting).receiveResult(chooser, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        Bitmap applied = BitmapFactory.decodeFile(WallpaperFiles.getWallpaperFile(app).getAbsolutePath());
        assertEquals(60, applied.getWidth());
        assertEquals(80, applied.getHeight());

        shadowOf(guide).receiveResult(toSetting.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("壁纸应用成功", ShadowToast.getTextOfLatestToast());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void closeOnWifiOpensTheSpeedTest() {
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LiveWallpaperGuideActivity guide = Robolectric.buildActivity(LiveWallpaperGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        guide.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !WifiSpeedActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(WifiSpeedActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void failedWallpaperReadClosesTheGuide() {
        setNetwork(null);
        ServicesWallpaperShadow.systemWallpaper = null;
        LiveWallpaperGuideActivity guide = Robolectric.buildActivity(LiveWallpaperGuideActivity.class).setup().get();
        guide.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("壁纸获取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(guide.isFinishing());
    }
}
