package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * Name of the Wi-Fi network the device is on, as shown to the user: the SSID without its quotes.
 */
public class WifiUtils {
    public static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * SSID of the current connection without quotes; "" when there is none or the system hides it.
     */
    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : stripQuotes(info.getSSID());
        if (TextUtils.isEmpty(ssid) || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        return ssid;
    }

    /**
     * As getWifiName, but when the system hides the SSID it falls back to the extra info of the
     * connected Wi-Fi NetworkInfo, which carries the same name.
     */
    public static String getConnectedWifiName(Context context) {
        String name = getWifiName(context);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            String extra = stripQuotes(networkInfo.getExtraInfo());
            if (!TextUtils.isEmpty(extra) && !UNKNOWN_SSID.equals(extra)) {
                return extra;
            }
        }
        return "";
    }

    public static String stripQuotes(String ssid) {
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
