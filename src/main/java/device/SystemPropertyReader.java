package device;

import java.lang.reflect.Method;

/**
 * Reads a system property through android.os.SystemProperties; "" when it can't be read.
 */
public class SystemPropertyReader {
    public static String get(String key) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Throwable t) {
            return "";
        }
    }
}
