package app.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.lormelio.fastkey.R;
import com.lormelio.fastkey.WiFiMainActivity;
import com.weltevio.iclear.view.BottomNavLayout;
import com.weltevio.iclear.cloud.BaiduFlowPolicy;
import com.weltevio.iclear.cloud.CloudCfgPojo;
import com.weltevio.iclear.cloud.FuncNewTabPojo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.cloud2.BaiduPolicies;
import app.trigger.EventDispatcher;
import app.cloud2.CloudManager;
import http.HttpClientConfig;
import prefs.OaidHelper;
import prefs.PrefsBase;
import stubserver.AppServerStub;
import stubserver.StubServerRule;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigBackendTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        CloudManager.getInstance().setFuncControlStarted(true);
        CloudManager.getInstance().updateCloudFuncs(null);
    }

    @Test
    public void fetchedConfigForbidsNewsTabAndIsCachedForNextStart() throws Exception {
        UpdateConfig.config = null;
        CloudConfigManager manager = new CloudConfigManager();
        manager.init();
        TestSupport.until("server answer", () -> manager.cloudCfg != null);

        assertFalse(CloudManager.getInstance().isNotForbidFuncFor("tab_news"));
        assertTrue(CloudManager.getInstance().isNotForbidFuncFor("tab_clean"));
        assertTrue(PrefsBase.getInstance().getBoolean("func_enable_keep_live", false));
        assertEquals("5.1.2700", UpdateConfig.getLatestVersion());
        WiFiMainActivity main = Robolectric.buildActivity(WiFiMainActivity.class).setup().get();
        List<String> tabs = new ArrayList<>();
        for (BottomNavLayout.NavItemView tab : ((BottomNavLayout) main.findViewById(R.id.bottom_navigation)).items) {
            tabs.add(tab.title.getText().toString());
        }
        assertTrue(tabs.toString(), tabs.contains(main.getString(R.string.nav_title_tools)));
        assertFalse(tabs.toString(), tabs.contains(main.getString(R.string.title_home_new)));
        File cache = new File(manager.getConfigDir(), "cloud_cfg");
        TestSupport.until("server answer", cache::exists);

        // Next start: the server is gone, the cached config still answers.
        AppServerStub.stop(server.baseUrl);
        CloudManager.getInstance().updateCloudFuncs(null);
        CloudConfigManager nextStart = new CloudConfigManager();
        nextStart.init();
        TestSupport.until("server answer", () -> nextStart.cloudCfg != null && !nextStart.fetcher.loading);
        assertFalse(CloudManager.getInstance().isNotForbidFuncFor("tab_news"));
        assertEquals("news_app_b", BaiduPolicies.getNewTabPolicy().getId());
    }

    @Test
    public void fetchesAreThrottledAfterSuccessAndAfterFailure() throws Exception {
        CloudConfigManager manager = new CloudConfigManager();
        manager.init();
        TestSupport.until("server answer", () -> manager.cloudCfg != null && !manager.fetcher.loading);

        long minute = TimeUnit.MINUTES.toMillis(1);
        manager.lastLoadTime -= 6 * minute;
        assertFalse("30 min after a success", manager.requestCloudConfig());
        OaidHelper.setCloudCfgSuccessTime(OaidHelper.getCloudCfgSuccessTime() - 31 * minute);
        System.setProperty(HttpClientConfig.SERVER_PROPERTY, "http://127.0.0.1:1");
        assertTrue(manager.requestCloudConfig());
        TestSupport.until("server answer", () -> !manager.fetcher.loading);

        manager.lastLoadTime -= 4 * minute;
        assertFalse("5 min after a failure", manager.requestCloudConfig());
        manager.lastLoadTime -= 2 * minute;
        // Trigger 7 (network connected) fetches 6 s later.
        long before = manager.lastLoadTime;
        EventDispatcher.getInstance().dispatch(EventDispatcher.TRIGGER_NETWORK_CONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertTrue(manager.lastLoadTime > before);
    }

    @Test
    public void policiesComeFromTheCloudConfigAndFallBackWhenMissing() throws Exception {
        // No cloud data: defaults.
        assertEquals(34, BaiduPolicies.getNewTabPolicy().getChannels().size());
        assertEquals("https://cpu.baidu.com/1022/YOUR_BD_APP_ID?scid=YOUR_BD_URL_ID",
                BaiduPolicies.getLockScreenUrl());

        CloudCfgPojo cfg = new Gson().fromJson(
                new String(Files.readAllBytes(server.file("cloud_config.json").toPath()), "UTF-8"),
                CloudCfgPojo.class);
        CloudManager.getInstance().updateCloudFuncs(cfg.funcs);
        assertEquals("news_app_b", CloudManager.getInstance().getSdkPolicy(2).getId());
        assertEquals(1001, BaiduPolicies.getNewTabPolicy().getFirstValidChannelId());
        assertEquals("https://cpu.baidu.com/1021/lock_url_app?scid=YOUR_BD_URL_ID",
                BaiduPolicies.getLockScreenUrl());
        // Scenes the config lacks give no policy, and the pages use their defaults.
        assertNull(CloudManager.getInstance().getSdkPolicy(3));
        assertNull(CloudManager.getInstance().getSdkPolicy(1));
        assertEquals(1022, BaiduPolicies.getBingoSdkPolicy().getFirstValidChannelId());
        // A policy without channels falls back too.
        cfg.funcs.getLockScreenFun().baiduFlowSdkPolicy = Collections.singletonList(policy("no_channels", 10));
        assertEquals("YOUR_BD_APP_ID", BaiduPolicies.getLockScreenSdkPolicy().getId());
    }

    @Test
    public void weightedPickSkipsInvalidAndZeroWeights() throws Exception {
        FuncNewTabPojo func = new FuncNewTabPojo();
        func.baiduFlowSdkPolicy = Arrays.asList(policy("", 90), policy("neg", -1), policy("zero", 0));
        assertEquals("all valid weights zero: the first valid wins", "zero", func.getWinedBaiduSdkPolicy().getId());
        func.baiduFlowSdkPolicy = Arrays.asList(policy("a", 30), policy("b", 70));
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 200 && seen.size() < 2; i++) {
            seen.add(func.getWinedBaiduSdkPolicy().getId());
            Thread.sleep(3); // the pick is seeded with the time
        }
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), seen);
        func.baiduFlowSdkPolicy = Arrays.asList(policy("", 50), policy("neg", -5));
        assertNull(func.getWinedBaiduSdkPolicy());
    }

    private static BaiduFlowPolicy policy(String id, int percent) {
        BaiduFlowPolicy p = new BaiduFlowPolicy();
        p.setId(id);
        p.setPercent(percent);
        return p;
    }
}
