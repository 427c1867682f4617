package com.gz.wifi.activity;

import static wifi.home.WifiTabTest.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.gz.wifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiDetailPagesTest {
    private Application app;
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
    }

    private WifiDetailActivity openHotspot(ScanResult result) {
        Intent intent = new Intent(app, WifiDetailActivity.class).putExtra("scanresult", result);
        return Robolectric.buildActivity(WifiDetailActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void passwordDialogConfirmReplacesSavedConfigAndConnects() {
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"Cafe\"";
        wifiManager.addNetwork(saved);

        WifiDetailActivity activity = openHotspot(scan("Cafe", "[WPA2-PSK-CCMP][ESS]", -60));
        assertEquals("Cafe", text(activity, R.id.detail_wifi_name));
        assertEquals("70%", text(activity, R.id.detail_wifi_signal));
        assertEquals("WPA", text(activity, R.id.detail_wifi_secret));

        // cancel only closes the dialog
        activity.findViewById(R.id.detail_connect_wifi).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.alert_dialog_btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, wifiManager.getConfiguredNetworks().size());

        activity.findViewById(R.id.detail_connect_wifi).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cafe", ((TextView) dialog.findViewById(R.id.alert_dialog_text)).getText().toString());
        EditText password = dialog.findViewById(R.id.et_dialog_secret);
        dialog.findViewById(R.id.dialog_connect_secret).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        dialog.findViewById(R.id.dialog_connect_secret).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        password.setText("secret123");
        dialog.findViewById(R.id.alert_dialog_btn_confirm).performClick();
        assertFalse(dialog.isShowing());

        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        assertEquals(1, configs.size());
        WifiConfiguration added = configs.get(0);
        assertEquals("\"Cafe\"", added.SSID);
        assertEquals("\"secret123\"", added.preSharedKey);
        assertEquals(added.networkId, (int) shadowOf(wifiManager).getLastEnabledNetwork().first);
        assertTrue(shadowOf(wifiManager).getLastEnabledNetwork().second);
    }

    @Test
    public void securityTypeDecidesLabelAndConfiguration() {
        WifiDetailActivity activity = openHotspot(scan("Lab", "[ESS]", -20));
        assertEquals("100%", text(activity, R.id.detail_wifi_signal));
        assertEquals("无密码", text(activity, R.id.detail_wifi_secret));
        assertEquals(0, activity.securityType);
        assertTrue(activity.buildConfiguration("Lab", "", 0).allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        assertEquals("WEP", activity.getSecurityType(scan("Lab", "[WEP][ESS]", -60)));
        assertEquals(1, activity.securityType);
        WifiConfiguration wep = activity.buildConfiguration("Lab", "abc", 1);
        assertEquals("\"abc\"", wep.wepKeys[0]);
        assertTrue(wep.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED));

        // WPA wins over WEP; lower-case names count too
        assertEquals("WPA", activity.getSecurityType(scan("Lab", "[WEP][wpa-psk]", -60)));
        assertEquals(2, activity.securityType);
        WifiConfiguration wpa = activity.buildConfiguration("Lab", "abc", 2);
        assertEquals("\"abc\"", wpa.preSharedKey);
        assertTrue(wpa.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));

        // no extra: the page closes without binding
        WifiDetailActivity empty = Robolectric.buildActivity(WifiDetailActivity.class).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void connectedDetailShowsTheShadowedConnection() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setRssi(-70);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wifiManager).setConnectionInfo(info);
        shadowOf(wifiManager).setScanResults(Arrays.asList(scan("Other", "[WPA2-PSK]", -50), scan("Home", "[WEP][ESS]", -70)));

        WifiDetailConnectActivity activity = Robolectric.buildActivity(WifiDetailConnectActivity.class).setup().get();
        assertTrue(text(activity, R.id.detail_wifi_name).contains("Home"));
        assertEquals("WEP", text(activity, R.id.detail_wifi_secret));
        assertEquals("60%", text(activity, R.id.detail_wifi_signal));
        assertEquals("72Mbps", text(activity, R.id.detail_wifi_maxspeed));
        assertEquals("192.168.1.23", text(activity, R.id.detail_wifi_ipdress));

        activity.findViewById(R.id.detail_connect_wifi).performClick();
        assertEquals(WifiSpeedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
