package utils;

import android.app.ActivityManager;
import android.content.Context;

import app.util2.MemoryUtils;

/** Memory figures of the device. */
public final class StorageStats {

    private StorageStats() {
    }

    /** {total bytes, available bytes} of the device memory. */
    public static long[] getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = MemoryUtils.getMemoryInfo(context);
        return new long[]{info.totalMem, info.availMem};
    }
}
