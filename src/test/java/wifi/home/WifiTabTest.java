package wifi.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.wifi.R;
import com.gz.wifi.activity.WifiActivity;
import com.gz.wifi.activity.WifiDetailActivity;
import com.gz.wifi.activity.WifiDetailConnectActivity;
import com.gz.wifi.activity.WifiSpeedActivity;
import com.weltevio.iclear.cloud.CloudFuncs;
import com.weltevio.iclear.pages.clean.CleanScanActivity;
import com.weltevio.iclear.pages.cooling.CpuScanActivity;
import com.weltevio.iclear.pages.mine.MineActivity;
import com.weltevio.iclear.pages.tools.memory.TMemoryCleanActivity;
import com.weltevio.iclear.pages.wifi.WifiScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.BaseActivity;
import com.lormelio.fastkey.WiFiMainActivity;
import app.cloud2.CloudManager;

@RunWith(RobolectricTestRunner.class)
public class WifiTabTest {
    private Application app;
    private WifiManager wifiManager;
    private org.robolectric.android.controller.ActivityController<WiFiMainActivity> controller;
    private BaseActivity activity;
    private WifiFragment fragment;

    /** A scan result as the radio reports one. */
    public static ScanResult scan(String ssid, String caps, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.capabilities = caps;
        r.level = level;
        return r;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CloudManager.getInstance().updateCloudFuncs(new CloudFuncs());
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(wifiManager).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        CloudManager.getInstance().updateCloudFuncs(null);
    }

    private void startTab() {
        // the main screen, whose first tab is the Wi-Fi tab
        controller = Robolectric.buildActivity(WiFiMainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WifiFragment) {
                fragment = (WifiFragment) f;
            }
        }
        // pages the main screen opens on its own (the wallpaper guide) are not the tab's
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    private RecyclerView list() {
        RecyclerView rv = fragment.getView().findViewById(R.id.scan_wifi_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private List<String> rowNames() {
        RecyclerView rv = list();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView name = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_wifiname);
            names.add(name == null ? "<more>" : name.getText().toString());
        }
        return names;
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyListIsFilteredSortedAndExpandsOnMore() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                scan("Home", "[WPA2-PSK-CCMP][ESS]", -40),
                scan("AdHoc", "[IBSS]", -30),
                scan("", "[ESS]", -20),
                scan("Cafe", "[WPA2-PSK-CCMP][ESS]", -70),
                scan("Cafe", "[WPA2-PSK-CCMP][ESS]", -50),
                scan("Cafe", "[ESS]", -80),
                scan("Shop", "[ESS]", -45),
                scan("Lib", "[WEP][ESS]", -60)));
        startTab();
        assertEquals("已连接", text(R.id.connect_status));
        assertEquals("Home", text(R.id.wifi_name));
        // the cloud allows "wifi_bottom_news_show": the news tabs sit at the bottom
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.new_layout).getVisibility());
        assertTrue(((com.google.android.material.tabs.TabLayout) fragment.getView().findViewById(R.id.baidu_tabs)).getTabCount() > 0);

        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("附近WiFi热点", text(R.id.wifi_list_hot_title_tv));
        assertEquals(Arrays.asList("Shop", "Lib", "<more>"), rowNames());

        list().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Arrays.asList("Shop", "Lib", "Cafe", "Cafe"), rowNames());

        list().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiDetailActivity.class.getName(), next.getComponent().getClassName());
        ScanResult picked = next.getParcelableExtra("scanresult");
        assertEquals("Cafe", picked.SSID);
        assertEquals(-70, picked.level);
    }

    @Test
    public void rowIconsFollowSignalLevelAndSecurity() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CloudFuncs noNews = new CloudFuncs();
        noNews.setForbidFilterSceneList("tab_news,wifi_bottom_news_show");
        CloudManager.getInstance().updateCloudFuncs(noNews);
        CloudManager.getInstance().setFuncControlStarted(true);
        try {
            shadowOf(wifiManager).setScanResults(Arrays.asList(
                    scan("Open", "[ESS]", -50), scan("Lock", "[WPA2-PSK]", -60), scan("Old", "[wep]", -70)));
            startTab();
            // "tab_news" forbidden: no "more" row, every hotspot listed; no news at the bottom
            assertEquals(Arrays.asList("Open", "Lock", "Old"), rowNames());
            assertEquals(View.GONE, fragment.getView().findViewById(R.id.new_layout).getVisibility());
            assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.new_holder).getVisibility());
            // the 9 signal levels fall into three icons: 0-2, 3-5, 6-8
            int[][] levelIcons = {
                    {2, R.drawable.wifi_icon_nosecret_1, R.drawable.wifi_icon_1},
                    {3, R.drawable.wifi_icon_nosecret_2, R.drawable.wifi_icon_2},
                    {5, R.drawable.wifi_icon_nosecret_2, R.drawable.wifi_icon_2},
                    {6, R.drawable.wifi_icon_nosecret_3, R.drawable.wifi_icon_3}};
            for (int[] levelIcon : levelIcons) {
                ShadowWifiManager.setSignalLevelInPercent(levelIcon[0] / 8f);
                fragment.handleScanResults(app, new Intent());
                RecyclerView rv = list();
                for (int row = 0; row < 3; row++) {
                    ImageView icon = rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_wifi_icon);
                    assertEquals("level " + levelIcon[0] + " row " + row, row == 0 ? levelIcon[1] : levelIcon[2],
                            shadowOf(icon.getDrawable()).getCreatedFromResId());
                }
            }
        } finally {
            ShadowWifiManager.setSignalLevelInPercent(1f);
            CloudManager.getInstance().setFuncControlStarted(false);
        }
    }

    @Test
    public void wifiOffAndMissingPermissionShowTheirTips() {
        startTab();
        // no location permission: the tip asks for it, and its button requests it
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.scan_not_valid).getVisibility());
        assertEquals("相关权限未开启", text(R.id.title_tv));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        wifiManager.setWifiEnabled(false);
        Intent off = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
        app.sendBroadcast(off);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.wifi_status_not_connected).getVisibility());
        assertEquals("Wi-Fi 已关闭", text(R.id.not_connect_status));
        assertEquals("WI-FI 未开启", text(R.id.title_tv));

        fragment.getView().findViewById(R.id.wifi_open).performClick();
        assertTrue(wifiManager.isWifiEnabled());
        fragment.getView().findViewById(R.id.wifi_open).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // after onStop the receiver is gone: a broadcast changes nothing
        controller.pause().stop();
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wi-Fi 已关闭", text(R.id.not_connect_status));
    }

    @Test
    public void shortcutCardsOpenTheirPages() {
        startTab();
        Object[][] cards = {
                {R.id.now_connect_wifi, WifiDetailConnectActivity.class},
                {R.id.check_sign, WifiDetailConnectActivity.class},
                {R.id.wifi_boolset_layout, WifiSpeedActivity.class},
                {R.id.setting, MineActivity.class},
                {R.id.safe_check, WifiScanActivity.class},
                {R.id.check_speed, WifiActivity.class},
                {R.id.deep_clean, CleanScanActivity.class},
                {R.id.boster, TMemoryCleanActivity.class},
                {R.id.wifi_jw, CpuScanActivity.class},
        };
        for (Object[] card : cards) {
            fragment.getView().findViewById((Integer) card[0]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) card[1]).getName(), next.getComponent().getClassName());
            if (card[1] == WifiActivity.class) {
                assertEquals("Home", next.getStringExtra("name"));
            }
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
