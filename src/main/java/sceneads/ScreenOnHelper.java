package sceneads;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * Reads the state of the "show on lock screen" permission that custom ROMs keep as an app op
 * (op 10020): 0 allowed, 1 denied, -1 when the ROM has no such op.
 */
public class ScreenOnHelper {
    public static final int OP_SHOW_WHEN_LOCKED = 10020;

    public static int getState(Context context) {
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method m = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            return (Integer) m.invoke(ops, OP_SHOW_WHEN_LOCKED, Process.myUid(), context.getPackageName());
        } catch (Throwable e) {
            return -1;
        }
    }
}
