/*
 * Static checks that decide whether guard features may act. The scan reminder and screen-lock
 * checks read a stored timestamp and pass when it is 0, or once a 48-hour cooldown has elapsed
 * since it. In that elapsed case they reset the stored value to 0, so later checks pass
 * immediately.
 */
package app.settings;

import android.content.Context;

import prefs.AppConfig;
import app.util2.NetworkUtils;

public class GuardPolicy {

    /**
     * 48 × 60 × 60 × 1000 = 172,800,000 ms, which fits in int arithmetic.
     */
    public static long resetCleanCD = 48 * 60 * 60 * 1000; // 2天的时间
    public static long screenLockCd = 48 * 60 * 60 * 1000;


    public static boolean isGuardSwitchEnable(String key) {
        // A key that was never stored counts as enabled.
        return AppConfig.getInstance().getBoolean(key, true);
    }

    public static boolean isScanTimedReminderDue() {
        long resetCleanTime = AppConfig.getResetCleanTime();
        if (resetCleanTime == 0) {
            return true;
        }

        // Example: time stored at T passes once now ≥ T + 172,800,000 ms.
        long expectTime = System.currentTimeMillis() - resetCleanCD;
        if (expectTime >= resetCleanTime) {
            AppConfig.setResetCleanTime(0L); // 清空一下定时提醒状态值;
            return true;
        } else {
            return false;
        }
    }

    public static boolean isScreenLockCanAutoActive() {
        long screenLockEndedTime = AppConfig.getInstance().getLong("settings_screen_lock_item", 0L);
        if (screenLockEndedTime == 0) {
            return true;
        }

        long expectTime = System.currentTimeMillis() - screenLockCd;
        if (expectTime >= screenLockEndedTime) {
            AppConfig.getInstance().putLong("settings_screen_lock_item", 0L); // 清空一下屏幕加锁的定时提醒状态值;
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNotificationAllowed(Context context) {
        // Only checks network connectivity.
        return NetworkUtils.isConnected(context);
    }

}
