package permissions;

import android.content.Context;
import android.provider.Settings;

/**
 * Special permissions: the overlay (draw over other apps) permission.
 */
public class PermissionUtils {

    /** True when the app may draw over other apps. */
    public static boolean isPermissionOpen(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
