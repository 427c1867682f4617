/*
 * Preferences holder built on PrefsBase under the name "wifi_app_pref", reached through one static
 * instance.
 */
package mivorio;

import prefs.PrefsBase;

public class WifiAppPref extends PrefsBase {
    public WifiAppPref() {
        super("wifi_app_pref");
    }

    public static final WifiAppPref INSTANCE = new WifiAppPref();
    public static WifiAppPref getInstance() {
        return INSTANCE;
    }
}
