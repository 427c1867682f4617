/*
 * A preference store named "mine_tab", held as a lazily created singleton. It records the install
 * time once and derives the days since install, plus a stored config JSON string.
 */
package app.settings;

import prefs.PrefsBase;

public class MineTab extends PrefsBase {
    public static MineTab instance;

    public MineTab() {
        super("mine_tab", true);
    }

    public static PrefsBase getInstance() {
        if (instance == null) {
            synchronized (MineTab.class) {
                if (instance == null) {
                    instance = new MineTab();
                }
            }
        }
        return instance;
    }

    // 仅在尚未记录时保存安装时间
    public static void recordInstallTime() {
        long installTime = getInstance().getLong("install_time", -1L);
        // -1 marks "never recorded", so later calls keep the first timestamp.
        if (installTime == -1L) {
            long currentTime = System.currentTimeMillis();
            getInstance().putLong("install_time", currentTime);
        }
    }

    // 安装后经历的天数
    public static int getInstallDays() {
        // Starts at 1 so the install day counts as day 1.
        int days = 1;
        long installTime = getInstance().getLong("install_time", -1L);
        if (installTime != -1L) {
            long currentTime = System.currentTimeMillis();
            // Integer division floors: 36 hours after install gives 1 + 1 = 2.
            days += (currentTime - installTime) / (24 * 3600 * 1000);
        }
        return days;
    }

    public static String getConfJson() {
        return getInstance().getString("conf_json", null);
    }

    public static long getInstallTime() {
        // Returns 0 when unrecorded, while the methods above use -1.
        return getInstance().getLong("install_time", 0L);
    }
}
