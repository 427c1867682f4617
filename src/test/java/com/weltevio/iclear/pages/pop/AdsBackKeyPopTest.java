package com.weltevio.iclear.pages.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.lormelio.fastkey.WiFiMainActivity;
import com.weltevio.iclear.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.AdsTestSupport;
import ad.fullscreen.NGAdManager;
import adstandin.StandInAdActivity;
import testsupport.TestSupport;

/** The back-key exit popup and the interstitial popup. */
@RunWith(RobolectricTestRunner.class)
public class AdsBackKeyPopTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdsTestSupport.returningUser(app);
    }

    @Test
    public void preloadedBackKeyAdShowsInThePopupAndOkFinishesTheMainScreen() throws Exception {
        WiFiMainActivity main = Robolectric.buildActivity(WiFiMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(5_000, TimeUnit.MILLISECONDS);
        TestSupport.until("ad", 10, () -> NGAdManager.hasScene("scene_home_backkey"));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent popIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(HomeBackPopAd.class.getName(), popIntent.getComponent().getClassName());
        HomeBackPopAd pop = Robolectric.buildActivity(HomeBackPopAd.class, popIntent).setup().get();
        TestSupport.until("ad", 10, () -> AdsTestSupport.findAd(pop.findViewById(R.id.pop_ad_container)) != null);
        assertFalse("the kept ad is used up", NGAdManager.hasScene("scene_home_backkey"));

        pop.findViewById(R.id.ok_btn).performClick();
        assertEquals(View.GONE, pop.findViewById(R.id.pop_banner_ad_root).getVisibility());
        Intent byeIntent = shadowOf(pop).getNextStartedActivityForResult().intent;
        assertEquals(ByeFinishActivity.class.getName(), byeIntent.getComponent().getClassName());
        ByeFinishActivity bye = Robolectric.buildActivity(ByeFinishActivity.class, byeIntent).setup().get();
        ShadowLooper.idleMainLooper(1_000, TimeUnit.MILLISECONDS);
        assertFalse(bye.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(bye.isFinishing());

        shadowOf(pop).receiveResult(byeIntent, Activity.RESULT_OK, shadowOf(bye).getResultIntent());
        assertTrue(pop.isFinishing());
        Intent result = shadowOf(pop).getResultIntent();
        assertTrue(result.getBooleanExtra("needFinish", false));
        shadowOf(main).receiveResult(popIntent, Activity.RESULT_OK, result);
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelOpensFeedbackOrDeepClean() {
        HomeBackPopAd pop = Robolectric.buildActivity(HomeBackPopAd.class).setup().get();
        pop.findViewById(R.id.cancel_btn).performClick();
        String next = shadowOf(pop).getNextStartedActivity().getComponent().getClassName();
        assertEquals(pop.deepCleanMode ? "com.weltevio.iclear.pages.speedup.SpeedUpActivity"
                : "com.weltevio.iclear.pages.mine.sub.FeedbackActivity", next);
        assertTrue(pop.isFinishing());
    }

    @Test
    public void interstitialPopupShowsTheSceneAdForItsOrigin() throws Exception {
        assertTrue(PopBannerAd.startSelf(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PopBannerAd.class.getName(), intent.getComponent().getClassName());
        PopBannerAd pop = Robolectric.buildActivity(PopBannerAd.class, intent).setup().get();
        assertEquals("scene_home", pop.sceneName);
        // The full-screen ad opens its own screen, and the popup then closes.
        TestSupport.until("ad", 10, pop::isFinishing);
        Intent ad = shadowOf(pop).getNextStartedActivity();
        assertEquals(StandInAdActivity.class.getName(), ad.getComponent().getClassName());
    }
}
