package prefs;

/**
 * The privacy consent flag and the device-id related times, kept across restarts.
 */
public class OaidHelper extends PrefsBase {
    public static final OaidHelper INSTANCE = new OaidHelper();

    public OaidHelper() {
        super("oaid_prefs");
    }

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    public static boolean isAgreed() {
        return INSTANCE.getBoolean("agreed", false);
    }

    public static void setAgreed(boolean agreed) {
        INSTANCE.getPrefs().edit().putBoolean("agreed", agreed).commit();
    }

    public static long getCloudCfgSuccessTime() {
        return INSTANCE.getLong("cloud_cfg_success_time", 0L);
    }

    public static void setCloudCfgSuccessTime(long time) {
        INSTANCE.putLong("cloud_cfg_success_time", time);
    }
}
