package app.util2;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtils {

    /**
     * Returns a one-off snapshot. The values do not update afterwards.
     */
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
