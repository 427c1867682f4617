/*
 * Fetches the device OAID through MdidSdkHelper and caches it in a static field that every caller
 * shares. requestOaid answers straight from the cache when it is non-empty. Otherwise it starts
 * the SDK, whose callback runs onSupplierReady. That method stores the first non-empty result
 * under a class lock and hands the cached value to the caller's callback. If SDK setup throws, the
 * callback still fires with whatever is cached, which may be null.
 */
package app.oaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper {

    public interface OaidCallback {
        void onGetOaid(String oaid);
    }

    /**
     * Null until a supplier reports. It may end up as an empty string when no supported supplier
     * arrives; later requests then query the SDK again.
     */
    public static String oaid;

    /**
     * 发起OAID请求
     *
     * @param context 上下文
     * @param callback 获取结果回调
     */
    public static void requestOaid(final Context context, OaidCallback callback) {
        //如果已经请求过Oaid，那么直接返回上次结果
        if (!TextUtils.isEmpty(oaid)) {
            callback.onGetOaid(oaid);
            return;
        }

        try {
            MdidSdkHelper.InitSdk(context.getApplicationContext(), true, (isSupport, idSupplier) -> {
                onSupplierReady(callback, isSupport, idSupplier);
            });
        } catch (Exception e) {
            Log.e("KLog", "error===oaid=" + Log.getStackTraceString(e));
            e.printStackTrace();
            callback.onGetOaid(oaid);
        }
    }

    public static void onSupplierReady(OaidCallback callback, boolean isSupport, IdSupplier idSupplier) {
        Log.e("KLog", "===oaid=" + "idSupplier=" + idSupplier);
        String tempOaid = "";
        if (idSupplier != null && idSupplier.isSupported()) {
            tempOaid = idSupplier.getOAID();
            Log.e("KLog", "===oaid=" + "oaid=" + tempOaid);
        }
        synchronized (OaidHelper.class) {
            if (TextUtils.isEmpty(oaid)) {
                oaid = tempOaid;
            }
        }
        callback.onGetOaid(oaid);
    }

}
