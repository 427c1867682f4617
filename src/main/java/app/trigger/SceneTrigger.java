package app.trigger;

import android.content.Context;

/**
 * Fires outer-scene events to the app's trigger bus, and holds the last call's data for the
 * post-call page: brand (the caller's number), lastWakeTime (call start) and lastUnlockTime
 * (call end), in ms.
 */
public class SceneTrigger {
    public static String brand;
    public static long lastWakeTime;
    public static long lastUnlockTime;

    public static void trigger(Context context, NotifyType type) {
        EventDispatcher.getInstance().dispatch(type.code);
    }
}
