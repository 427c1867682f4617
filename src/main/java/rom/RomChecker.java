package rom;

import android.os.Build;

import java.util.Locale;

/**
 * Tells whether the phone runs a vendor ROM that keeps its own lock-screen permission (MIUI,
 * EMUI, ColorOS, Funtouch, ...), by the manufacturer name.
 */
public class RomChecker {
    private static final String[] CUSTOM_ROM_MAKERS = {
        "xiaomi", "redmi", "huawei", "honor", "oppo", "realme", "oneplus", "vivo", "meizu"
    };

    public static boolean isCustomRom() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (String m : CUSTOM_ROM_MAKERS) {
            if (maker.contains(m)) {
                return true;
            }
        }
        return false;
    }
}
