package lock;

import android.app.KeyguardManager;
import android.content.Context;

import config.AppRuntime;

/**
 * Whether the keyguard is showing now, from KeyguardManager.
 */
public class ScreenLockState {
    private static final ScreenLockState INSTANCE = new ScreenLockState();

    public static ScreenLockState getInstance() {
        return INSTANCE;
    }

    public boolean isLocked() {
        KeyguardManager km = (KeyguardManager) AppRuntime.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}
