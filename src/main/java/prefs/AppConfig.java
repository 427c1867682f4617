package prefs;

/**
 * The app's settings and the times each cleaning job last ran.
 */
public class AppConfig extends PrefsBase {
    public static final AppConfig INSTANCE = new AppConfig();

    public AppConfig() {
        super("app_config");
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static long getResetCleanTime() {
        return INSTANCE.getLong("reset_clean_time", 0L);
    }

    public static void setResetCleanTime(long time) {
        INSTANCE.putLong("reset_clean_time", time);
    }

    public static long getLastSpeedUpTime() {
        return INSTANCE.getLong("last_speed_up_time", 0L);
    }

    public static void setLastSpeedUpTime(long time) {
        INSTANCE.putLong("last_speed_up_time", time);
    }

    public static void saveCleanSize(long size) {
        INSTANCE.putLong("cached_size", size);
    }

    public static long getCachedSize() {
        return INSTANCE.getLong("cached_size", 0L);
    }

    public static long getLastCleanTime() {
        return INSTANCE.getLong("last_clean_time", 0L);
    }

    public static void setLastCleanTime(long time) {
        INSTANCE.putLong("last_clean_time", time);
    }

    public static long getLastScanTime() {
        return INSTANCE.getLong("last_scan_time", 0L);
    }

    public static void setLastScanTime(long time) {
        INSTANCE.putLong("last_scan_time", time);
    }

    public static long getLastVirusScanTime() {
        return INSTANCE.getLong("last_virus_scan_time", 0L);
    }

    public static void setLastVirusScanTime(long time) {
        INSTANCE.putLong("last_virus_scan_time", time);
    }

    public static long getLastBatterySaveTime() {
        return INSTANCE.getLong("last_battery_save_time", 0L);
    }

    public static void setLastBatterySaveTime(long time) {
        INSTANCE.putLong("last_battery_save_time", time);
    }

    public static long getLastCoolTime() {
        return INSTANCE.getLong("last_cool_time", 0L);
    }

    public static void setLastCoolTime(long time) {
        INSTANCE.putLong("last_cool_time", time);
    }

    /**
     * 0 when the charge helper is switched off in the settings (settings_charge_item), else 1.
     */
    public static int getChargeSettingState() {
        return INSTANCE.getBoolean("settings_charge_item", true) ? 1 : 0;
    }
}
