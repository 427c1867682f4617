package ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ad.AdLoader;
import ad.AdsTestSupport;
import ad.policy.AdPolicy;
import ad.policy.AdSource;
import ad.policy.PolicyManager2;
import ad.policy.SceneRequest;
import callback.AdCallback;
import stubserver.BackendTestApp;
import testsupport.TestSupport;

/** The scene-ad pipeline from start-up to the screen: policy, layers, providers, stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class AdsPipelineTest {
    private Activity activity;
    private LinearLayout container;

    @Before
    public void setUp() {
        AdsTestSupport.startAds(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new LinearLayout(activity);
        activity.setContentView(container);
    }

    private static String adText(LinearLayout c) {
        if (c.getChildCount() == 0) return null;
        android.view.View v = c.getChildAt(0);
        while (v instanceof android.view.ViewGroup && !(v instanceof adstandin.StandInAdView)) {
            v = ((android.view.ViewGroup) v).getChildAt(0);
        }
        return v instanceof adstandin.StandInAdView ? ((adstandin.StandInAdView) v).adText.getText().toString() : null;
    }

    @Test
    public void startUpRegistersProvidersAndLoadsEveryScenePolicyFromTheAsset() throws Exception {
        assertTrue(NGAdManager.adSdkInited);
        assertEquals("ad_policy_default.json", NGAdManager.config.getConfigName());
        assertTrue(NGAdManager.providers.get("ttsdk") instanceof ScanFragment);
        assertTrue(NGAdManager.providers.get("gdtsdk") instanceof GdtAdLoader);
        assertTrue(NGAdManager.providers.get("bdsdk") instanceof BaiduAdProvider);
        assertTrue(NGAdManager.providers.get("kssdk") instanceof FullScreenAdLoader);
        Application app = RuntimeEnvironment.getApplication();
        String[] scenes = {"scene_splash", "scene_home", "scene_space", "scene_home_backkey",
                "scene_home_clean", "scene_listcard", "scene_warning_dialog", "scene_phone",
                "scene_appstore", "scene_mid_page", "scene_end_page"};
        for (String scene : scenes) {
            assertNotNull(scene, PolicyManager2.getPolicy(app, scene, null));
        }
    }

    @Test
    public void builderShowsTheSceneAdAndReportsClickAndClose() throws Exception {
        List<String> events = new ArrayList<>();
        AdLoader.with(activity).scene("scene_phone").reqArgs("{\"w\":300}").container(container)
                .onLoaded(() -> events.add("loaded")).onShow(() -> events.add("show"))
                .onClicked(() -> events.add("click")).onClose(() -> events.add("close"))
                .onFail(() -> events.add("fail")).load();
        TestSupport.until("ad", 10, () -> events.contains("show"));
        assertEquals("Ad", adText(container));
        adstandin.StandInAdView ad = findAd(container);
        ad.adText.performClick();
        ad.closeButton.performClick();
        TestSupport.until("ad", 10, () -> events.contains("close"));
        assertEquals("[loaded, show, click, close]", events.toString());
    }

    private static adstandin.StandInAdView findAd(android.view.ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            android.view.View v = g.getChildAt(i);
            if (v instanceof adstandin.StandInAdView) return (adstandin.StandInAdView) v;
            if (v instanceof android.view.ViewGroup) {
                adstandin.StandInAdView f = findAd((android.view.ViewGroup) v);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void sceneFallsToTheSecondLayerWhenTheFirstHasNoFill() throws Exception {
        PolicyManager2.setPolicyData(new JSONObject("{\"scene_t\":{\"timeout\":5000,"
                + "\"1\":{\"waiting_time\":3000,\"ttsdk\":{\"priority\":1,\"percent\":100,\"pos_id\":\"\",\"ad_type\":\"banner\"}},"
                + "\"2\":{\"waiting_time\":3000,\"gdtsdk\":{\"priority\":1,\"percent\":100,\"pos_id\":\"g2\",\"ad_type\":\"banner\"}}}}"));
        AtomicReference<AdContainer> ready = new AtomicReference<>();
        long start = System.nanoTime();
        NGAdManager.requestAd(activity, new AdCallback(m -> { }), "scene_t", null, 1, container, null,
                new ShowCallback() {
                    @Override public void onNoAd() { }
                    @Override public void onContainerReady(AdContainer c) { ready.set(c); }
                });
        TestSupport.until("ad", 10, () -> ready.get() != null);
        // The empty TT code id failed at once, so the second layer did not wait out the first.
        assertTrue((System.nanoTime() - start) / 1_000_000 < 2500);
        assertTrue(ready.get().getAd() instanceof com.qq.e.ads.banner2.UnifiedBannerView);
        assertEquals("Ad", adText(container));
    }

    @Test
    public void debugForcedSdkWinsEveryLayer() throws Exception {
        PolicyManager2.setPolicyData(new JSONObject("{\"scene_t\":{\"timeout\":5000,"
                + "\"1\":{\"waiting_time\":3000,\"gdtsdk\":{\"priority\":1,\"percent\":5,\"pos_id\":\"g1\",\"ad_type\":\"banner\"},"
                + "\"ttsdk\":{\"priority\":2,\"percent\":95,\"pos_id\":\"t1\",\"ad_type\":\"banner\"}}}}"));
        com.weltevio.iclear.pages.mine.sub.CleanTestSettingActivity settings = Robolectric
                .buildActivity(com.weltevio.iclear.pages.mine.sub.CleanTestSettingActivity.class).setup().get();
        settings.findViewById(com.weltevio.iclear.R.id.test_ad_type_gdt).performClick();
        assertEquals("gdtsdk", NGAdManager.defaultAppName);
        // The pick is 99 to 1: counted over many draws, GDT alone wins nearly all of them.
        AdPolicy policy = PolicyManager2.getPolicy(activity, "scene_t", null);
        int wins = 0;
        for (int i = 0; i < 100; i++) {
            Thread.sleep(1); // the pick is seeded with the time
            List<AdSource> picked = new SceneRequest(policy, null, null).selectAds(policy.layerList.get(1));
            if (picked.size() == 1 && picked.get(0).adSrcName.equals("gdtsdk")) wins++;
        }
        assertTrue(wins + " of 100", wins >= 90);
    }

    @Test
    public void sceneTimesOutWhenNoSourceAnswers() throws Exception {
        // "xxsdk" has no provider, so its source fails at once; the scene still gives up only at its timeout.
        PolicyManager2.setPolicyData(new JSONObject("{\"scene_t\":{\"timeout\":300,"
                + "\"1\":{\"waiting_time\":300,\"xxsdk\":{\"priority\":1,\"percent\":100,\"pos_id\":\"x\",\"ad_type\":\"banner\"}}}}"));
        List<String> events = new ArrayList<>();
        long start = System.nanoTime();
        AdLoader.with(activity).scene("scene_t").container(container).onFailed(() -> events.add("fail")).load();
        TestSupport.until("ad", 10, () -> events.contains("fail"));
        long ms = (System.nanoTime() - start) / 1_000_000;
        assertTrue("gave up after " + ms, ms >= 250 && ms < 5000);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void noAdWithoutConsentOrPolicy() throws Exception {
        List<String> events = new ArrayList<>();
        AdLoader.with(activity).scene("scene_unknown").container(container).onFailed(() -> events.add("fail")).load();
        TestSupport.until("ad", 10, () -> events.contains("fail"));

        NGAdManager.config.customController = new NGConfig.NGCustomController() {
            @Override public boolean isAgreed() { return false; }
            @Override public String getOaid() { return null; }
        };
        AdLoader.with(activity).scene("scene_phone").container(container).onFailed(() -> events.add("fail2")).load();
        TestSupport.until("ad", 10, () -> events.contains("fail2"));
        assertNull(adText(container));
    }
}
