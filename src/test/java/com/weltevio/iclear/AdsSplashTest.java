package com.weltevio.iclear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lormelio.fastkey.WiFiMainActivity;
import com.lormelio.fastkey.WifiLaunchSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.AdsTestSupport;
import adstandin.StandInAdView;
import app.cloud2.CloudManager;
import testsupport.TestSupport;

/** The start shows the splash ad of scene_splash, and its end leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AdsSplashTest {
    @Test
    public void startShowsTheSplashAdThenTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdsTestSupport.returningUser(app);
        CloudManager.getInstance().updateCloudFuncs(null);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<WifiLaunchSplashActivity> c =
                Robolectric.buildActivity(WifiLaunchSplashActivity.class, launch).setup();
        c.windowFocusChanged(true);
        WifiLaunchSplashActivity a = c.get();
        TestSupport.until("ad", 10, () -> AdsTestSupport.findAd(a.findViewById(R.id.page_ad_splash_root)) != null
                && AdsTestSupport.findAd(a.findViewById(R.id.page_ad_splash_root)).shown);
        StandInAdView ad = AdsTestSupport.findAd(a.findViewById(R.id.page_ad_splash_root));
        assertEquals("Ad", ad.adText.getText().toString());
        assertNull("the ad is showing", shadowOf(a).getNextStartedActivity());

        // Its 3 s countdown ends the ad (time over / dismiss), then the main screen opens.
        ShadowLooper.idleMainLooper(3_100, TimeUnit.MILLISECONDS);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(WiFiMainActivity.class.getName(), main.getComponent().getClassName());
    }
}
