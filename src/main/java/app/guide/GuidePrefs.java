package app.guide;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import prefs.PrefsBase;

/**
 * When the permission guide (GPermissionGuideDialog) was last shown, per entry point (main screen
 * "all", cooling, power saving), and whether the permissions it asks for are already held: the
 * cleaning accessibility service and drawing over other apps. A guide is due again once
 * GUIDE_INTERVAL_MS has passed since it was last shown.
 */
public class GuidePrefs extends PrefsBase {
    public static final GuidePrefs INSTANCE = new GuidePrefs();

    /**
     * One day between two showings of the same guide.
     */
    public static final long GUIDE_INTERVAL_MS = 24 * 3600 * 1000L;

    /** The cleaning accessibility service the guide asks to switch on. */
    public static final String CLEAN_ASSIST_SERVICE = "com.weltevio.iclear.service.CleanAssistService";

    public GuidePrefs() {
        super("guide_prefs");
    }

    public static boolean isDue(String key, long now) {
        return now - INSTANCE.getLong(key, 0L) >= GUIDE_INTERVAL_MS;
    }

    public static boolean isAllDue(long now) {
        return isDue("last_all_time", now);
    }

    public static void setLastAllTime(long time) {
        INSTANCE.putLong("last_all_time", time);
    }

    public static boolean isCoolingDue(long now) {
        return isDue("last_cooling_time", now);
    }

    public static void setLastCoolingTime(long time) {
        INSTANCE.putLong("last_cooling_time", time);
    }

    public static boolean isSavePowerDue(long now) {
        return isDue("last_save_power_time", now);
    }

    public static void setLastSavePowerTime(long time) {
        INSTANCE.putLong("last_save_power_time", time);
    }

    /**
     * Whether the cleaning accessibility service is switched on.
     */
    public static boolean hasPermission(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (AccessibilityServiceInfo info : manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            if (info.getResolveInfo() != null && info.getResolveInfo().serviceInfo != null
                    && context.getPackageName().equals(info.getResolveInfo().serviceInfo.packageName)
                    && CLEAN_ASSIST_SERVICE.equals(info.getResolveInfo().serviceInfo.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether everything the guide asks for is granted: the accessibility service and drawing
     * over other apps.
     */
    public static boolean hasAllPermissions(Context context) {
        return hasPermission(context)
                && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context));
    }

    /**
     * Read by the callers as "all granted": true means no guide is needed.
     */
    public static boolean shouldShowGuide(Context context) {
        return hasAllPermissions(context);
    }
}
