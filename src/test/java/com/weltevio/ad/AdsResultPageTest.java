package com.weltevio.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.weltevio.iclear.R;
import com.weltevio.iclear.cloud.CloudFuncs;
import com.weltevio.iclear.pages.tools.installpkg.TApkManageActivity;
import com.weltevio.iclear.pages.virus.VirusScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.AdLoader;
import ad.AdsTestSupport;
import ad.fullscreen.NGAdManager;
import adstandin.StandInAdActivity;
import app.cloud2.CloudManager;
import app.parcel.ParcelItem;
import testsupport.TestSupport;

/** Result-page ads (full-screen, then the end-page banner) and the app-manager banner. */
@RunWith(RobolectricTestRunner.class)
public class AdsResultPageTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdsTestSupport.returningUser(app);
        CloudManager.getInstance().setFuncControlStarted(true);
        CloudManager.getInstance().updateCloudFuncs(null);
    }

    @Test
    public void resultPageShowsTheKeptFullScreenAdThenTheBanner() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader.with(host).scene("scene_mid_page").preloadOnly().load();
        Robolectric.buildActivity(VirusScanActivity.class).setup();
        TestSupport.until("ad", 10, () -> NGAdManager.hasScene("scene_mid_page") && NGAdManager.hasScene("scene_end_page"));

        Intent intent = CompletedAdActivity.getIntent(app, new ParcelItem("清理完成", "", "已清理"), false);
        CompletedAdActivity page = Robolectric.buildActivity(CompletedAdActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1_000, TimeUnit.MILLISECONDS);
        TestSupport.until("ad", 10, () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent adIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(StandInAdActivity.class.getName(), adIntent.getComponent().getClassName());

        StandInAdActivity ad = Robolectric.buildActivity(StandInAdActivity.class, adIntent).setup().get();
        AdsTestSupport.findAd(ad.getWindow().getDecorView()).closeButton.performClick();
        assertTrue(ad.isFinishing());
        LinearLayout banner = page.findViewById(R.id.completed_banner_ad_container);
        TestSupport.until("ad", 10, () -> AdsTestSupport.findAd(banner) != null);
        assertEquals("Ad", AdsTestSupport.findAd(banner).adText.getText().toString());
    }

    @Test
    public void resultPageShowsTheAppStoreAdInAVisibleContainer() throws Exception {
        CloudFuncs onlyInterAd = new CloudFuncs(); // only the inter ad is allowed
        onlyInterAd.setForbidAll(true);
        onlyInterAd.setForbidFilterSceneList("inter_ad_for_complete_page");
        CloudManager.getInstance().updateCloudFuncs(onlyInterAd);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader.with(host).scene("scene_appstore").preloadOnly().load();
        TestSupport.until("ad", 10, () -> NGAdManager.hasScene("scene_appstore"));

        Intent intent = CompletedAdActivity.getIntent(app, new ParcelItem("清理完成", "", "已清理"), false);
        CompletedAdActivity page = Robolectric.buildActivity(CompletedAdActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1_500, TimeUnit.MILLISECONDS); // the 1 s delay, then the 400 ms transition
        LinearLayout container = page.findViewById(R.id.full_screen_ad_container);
        TestSupport.until("ad", 10, () -> AdsTestSupport.findAd(container) != null);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void apkManagerShowsTheAppStoreBanner() throws Exception {
        TApkManageActivity a = Robolectric.buildActivity(TApkManageActivity.class).setup().get();
        TestSupport.until("ad", 10, () -> AdsTestSupport.findAd(a.findViewById(R.id.tools_ap_manage_ad)) != null);
        assertNotNull(AdsTestSupport.findAd(a.findViewById(R.id.tools_ap_manage_ad)));
    }
}
