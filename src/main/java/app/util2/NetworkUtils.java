package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关工具类
 */
public class NetworkUtils {
    /**
     * @return true if it is connected ;false otherwise.
     */
    public static boolean isConnected(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network this is null, and both checks below give false.
        final NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        /**
         * 网络连接是否可用
         */
        boolean isAvailableNow = activeNetInfo != null && activeNetInfo.isConnected();
        /**
         * 获取网络连接状态
         */
        boolean isConnected = activeNetInfo != null && activeNetInfo.getState() == NetworkInfo.State.CONNECTED;

        return isAvailableNow && isConnected;
    }

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        try {
            ConnectivityManager cmgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cmgr != null) {
                // With no active network this throws an NPE, which the catch turns into false.
                return cmgr.getActiveNetworkInfo().isAvailable();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 当前wifi网络是否连上
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWifi = false;
        try {
            // Checks only the active network. With none, the NPE is caught and the result stays
            // false.
            isWifi = connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {

        }
        return isWifi;
    }


}
