package ad.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileWriter;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.AdsTestSupport;
import ad.fullscreen.NGAdManager;
import e4.AdEventTracker;
import stubserver.BackendTestApp;
import stubserver.StubServerRule;
import testsupport.TestSupport;

/** The rules the scene ads rest on: where the policy comes from, list rules, weights, timeouts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class AdsPolicyRulesTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Context app;

    @Before
    public void setUp() {
        AdsTestSupport.reset();
        NGAdManager.config = AdsTestSupport.config();
        app = RuntimeEnvironment.getApplication();
        AdEventTracker.getInstance().putString("ad_policy_data", "");
        AdEventTracker.getInstance().putLong("ad_policy_last_check_time", 0);
    }

    private static String scene(String name, String src, int percent) {
        return "\"" + name + "\":{\"timeout\":3000,\"1\":{\"" + src + "\":{\"priority\":1,\"percent\":"
                + percent + ",\"pos_id\":\"p\",\"ad_type\":\"banner\"}}}";
    }

    @Test
    public void policyComesFromMemoryThenPrefsThenAsset() throws Exception {
        PolicyManager2.loadPolicy(app);
        assertNotNull(PolicyManager2.getPolicyData().optJSONObject("scene_home_backkey"));

        PolicyManager2.setPolicyData(null);
        AdEventTracker.getInstance().putString("ad_policy_data", "{" + scene("scene_saved", "gdtsdk", 100) + "}");
        PolicyManager2.loadPolicy(app);
        assertNotNull(PolicyManager2.getPolicy(app, "scene_saved", null));
        assertNull(PolicyManager2.getPolicy(app, "scene_home_backkey", null));

        PolicyManager2.setPolicyData(new JSONObject("{" + scene("scene_mem", "ttsdk", 100) + "}"));
        PolicyManager2.loadPolicy(app);
        assertNotNull(PolicyManager2.getPolicy(app, "scene_mem", null));
        assertNull(PolicyManager2.getPolicy(app, "scene_saved", null));

        // A new config name drops the stored copy, so the next load reads the asset again.
        AdEventTracker.getInstance().putString("ad_def_conf_name", "old_policy.json");
        PolicyManager2.refreshDefConfigName(app);
        assertEquals("", AdEventTracker.getInstance().getString("ad_policy_data", null));
    }

    private void writeServerPolicy(long sign, String sceneName) throws Exception {
        try (FileWriter w = new FileWriter(server.file("policy.json"))) {
            w.write("{\"sign\":" + sign + ",\"data\":{\"1.0.0-1.9.9\":{\"policies\":{"
                    + scene(sceneName, "ttsdk", 100) + "}}}}");
        }
    }

    @Test
    public void serverPolicyReplacesTheLocalOneAtMostEvery30Minutes() throws Exception {
        writeServerPolicy(7, "scene_v7");
        PolicyManager2.requestPolicy(app);
        TestSupport.until("ad", 10, () -> AdEventTracker.getInstance().getLong("ad_policy_sign", 0) == 7);
        assertNotNull(PolicyManager2.getPolicy(app, "scene_v7", null));
        assertTrue(AdEventTracker.getInstance().getString("ad_policy_data", "").contains("scene_v7"));

        writeServerPolicy(8, "scene_v8");
        AdEventTracker.getInstance().putLong("ad_policy_last_check_time",
                System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(29));
        PolicyManager2.requestPolicy(app);
        Thread.sleep(500);
        TestSupport.until("ad", 10, () -> true);
        assertEquals(7, PolicyManager2.policySign);

        AdEventTracker.getInstance().putLong("ad_policy_last_check_time",
                System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31));
        PolicyManager2.requestPolicy(app);
        TestSupport.until("ad", 10, () -> AdEventTracker.getInstance().getLong("ad_policy_sign", 0) == 8);
        assertNotNull(PolicyManager2.getPolicy(app, "scene_v8", null));
    }

    @Test
    public void whiteAndBlackListRules() throws Exception {
        assertTrue(PolicyManager2.matchRules("+xiaomi|huawei", "huawei"));
        assertFalse(PolicyManager2.matchRules("+xiaomi|huawei", "oppo"));
        assertFalse(PolicyManager2.matchRules("-xiaomi|huawei", "xiaomi"));
        assertTrue(PolicyManager2.matchRules("-xiaomi|huawei", "oppo"));
        assertTrue(PolicyManager2.matchRules("+B_*", "B_huawei"));
        assertTrue(PolicyManager2.matchRules("+*_huawei", "B_huawei"));
        assertFalse(PolicyManager2.matchRules(null, "x"));

        String brand = Build.BRAND.toLowerCase();
        JSONObject rules = new JSONObject().put("bra", "+" + brand).put("cid", "-A_*");
        assertTrue(PolicyManager2.checkRules(rules));
        assertFalse(PolicyManager2.checkRules(rules.put("cid", "-B_*")));

        // A version range whose rules fail is not taken.
        PolicyManager2.savePolicyJson("{\"sign\":3,\"data\":{\"1.0.0-1.9.9\":{\"rules\":{\"bra\":\"-" + brand
                + "\"},\"policies\":{" + scene("scene_r", "ttsdk", 100) + "}}}}", false);
        assertNull(PolicyManager2.getPolicyData());
        PolicyManager2.savePolicyJson("{\"sign\":3,\"data\":{\"1.0.0-1.9.9\":{\"rules\":{\"bra\":\"+" + brand
                + "\"},\"policies\":{" + scene("scene_r", "ttsdk", 100) + "}}}}", false);
        assertNotNull(PolicyManager2.getPolicyData().optJSONObject("scene_r"));
    }

    private static SceneRequest request(String layer, String args) throws Exception {
        AdPolicy policy = AdPolicy.parseFromJson("s", args,
                new JSONObject("{\"timeout\":3000,\"1\":" + layer + "}"));
        return new SceneRequest(policy, null, null);
    }

    private static String names(List<AdSource> list) {
        StringBuilder sb = new StringBuilder();
        for (AdSource s : list) sb.append(s.adSrcName).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void weightedChoiceZeroWeightsAndForcedSources() throws Exception {
        String layer = "{\"ttsdk\":{\"priority\":1,\"percent\":20},\"gdtsdk\":{\"priority\":2,\"percent\":80},"
                + "\"bdsdk\":{\"priority\":3,\"percent\":0}}";
        int tt = 0, gdt = 0;
        for (int i = 0; i < 200; i++) {
            Thread.sleep(1); // the pick is seeded with the time
            SceneRequest r = request(layer, null);
            List<AdSource> chosen = r.selectAds(r.scene.layerList.get(1));
            assertTrue(names(chosen), names(chosen).endsWith("bdsdk"));
            if (names(chosen).contains("ttsdk")) tt++;
            if (names(chosen).contains("gdtsdk")) gdt++;
        }
        assertTrue(tt + " vs " + gdt, tt > 10 && gdt > 2 * tt);

        // No weights at all: every source is asked.
        SceneRequest none = request("{\"ttsdk\":{\"priority\":1},\"gdtsdk\":{\"priority\":2}}", null);
        assertEquals("ttsdk gdtsdk", names(none.selectAds(none.scene.layerList.get(1))));

        // The debug SDK gets 99 against 1, and the screen's adType wins over it.
        NGAdManager.defaultAppName = "gdtsdk";
        SceneRequest forced = request(layer, null);
        forced.selectAds(forced.scene.layerList.get(1));
        assertEquals(99, forced.scene.layerList.get(1).adSrcList.get(2).adSrcPercent);
        assertEquals(1, forced.scene.layerList.get(1).adSrcList.get(1).adSrcPercent);
        SceneRequest byType = request(layer, "{\"w\":300,\"adType\":\"ttsdk\"}");
        byType.selectAds(byType.scene.layerList.get(1));
        assertEquals(99, byType.scene.layerList.get(1).adSrcList.get(1).adSrcPercent);
        assertEquals(1, byType.scene.layerList.get(1).adSrcList.get(2).adSrcPercent);
    }

    @Test
    public void forcedSdkIsRequestedEvenWhenItsConfiguredWeightIsZero() throws Exception {
        String saved = NGAdManager.defaultAppName;
        NGAdManager.defaultAppName = "bdsdk";
        try {
            SceneRequest r = request("{\"bdsdk\":{\"priority\":1,\"percent\":0}}", null);
            assertEquals("bdsdk", names(r.selectAds(r.scene.layerList.get(1))));
        } finally {
            NGAdManager.defaultAppName = saved;
        }
    }

    @Test
    public void layerWaitsAndSceneTimeout() throws Exception {
        AdPolicy one = AdPolicy.parseFromJson("s", null,
                new JSONObject("{\"timeout\":6000,\"1\":{\"waiting_time\":2000}}"));
        assertEquals(6000, one.timeout);
        assertEquals(6000, one.layerList.get(1).priority);
        AdPolicy longWait = AdPolicy.parseFromJson("s", null,
                new JSONObject("{\"timeout\":3000,\"1\":{\"waiting_time\":5000}}"));
        assertEquals(5000, longWait.timeout);
        AdPolicy two = AdPolicy.parseFromJson("s", null,
                new JSONObject("{\"2\":{\"waiting_time\":1500},\"1\":{\"waiting_time\":2500}}"));
        assertEquals(6000, two.timeout);
        assertEquals(2500, two.layerList.get(1).priority);
        assertEquals(1500, two.layerList.get(2).priority);
        assertEquals(1, two.layerList.keyAt(0));
    }
}
