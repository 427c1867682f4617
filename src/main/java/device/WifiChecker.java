package device;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Tells whether Wi-Fi is switched on. */
public final class WifiChecker {

    private WifiChecker() {
    }

    public static boolean isEnabled(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }
}
