package app.util2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

import device.SystemPropertyReader;

/**
 * 设备唯一标识相关工具类
 */

public class DeviceIdUtils {
    /**
     * Null or empty means not yet read, so a failed read is retried on the next call.
     */
    public static String cachedAndroidId = null;

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return cachedAndroidId;
    }

    public static String cachedImeiSlot0 = "";

    /**
     * 双卡双待手机获取imei双卡双待
     *
     * @return imeiId 设备号
     */
    public static String getImei(Context context) {
        // Only a non-empty IMEI stays cached. An empty result makes the next call query the slots
        // again.
        if (!TextUtils.isEmpty(cachedImeiSlot0)) {
            return cachedImeiSlot0;
        }
        // Slot 0 is tried first, and slot 1 is used only when slot 0 gives nothing.
        String imeiId = getImeiForSlot(context, 0);
        if (TextUtils.isEmpty(imeiId)) {
            imeiId = getImeiForSlot(context, 1);
        }
        return cachedImeiSlot0 = imeiId;
    }

    @SuppressLint("HardwareIds")
    public static String getImeiForSlot(Context context, int slot) {
        new StringBuilder().append("imei=slot=").append(slot);
        TelephonyManager telephonyManager;
        String imei = "";
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Without READ_PHONE_STATE the call returns "" before touching any telephony API.
            boolean hasPhoneStatePermission = (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
            if (!hasPhoneStatePermission) {
                return "";
            }

            // Fallback order: the public per-slot API on O and later, then the system property on
            // L through N_MR1. Next comes reflective getImei(slot), and last getDeviceId(). Each
            // step runs only if the previous one gave an empty value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei(slot);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imei = SystemPropertyReader.get("ril.gsm.imei");

            }

            if (TextUtils.isEmpty(imei)) {
                imei = getImeiByReflection(telephonyManager, slot);

            }

            if (TextUtils.isEmpty(imei)) {
                imei = telephonyManager.getDeviceId();

            }
        } catch (Exception e) {
            // Any exception here, such as a SecurityException or a null TelephonyManager, makes
            // the whole lookup return "".
            e.printStackTrace();
            return "";
        }
        return imei;
    }

    public static String getImeiByReflection(TelephonyManager telephonyManager, int slot) {
        try {
            Method mImei = telephonyManager.getClass().getMethod("getImei", int.class);
            Object invoke = mImei.invoke(telephonyManager, slot);
            // A null return causes an NPE, which is caught and turned into "".
            return invoke.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static Pair<String, String> sImeiPair = null;

    /**
     * Caches one (raw, hash) pair and reuses it only for the same input. A different IMEI replaces
     * the cache.
     */
    public static String getHashedImei(String originImei) {
        if (TextUtils.isEmpty(originImei)) {
            return "";
        }
        if (sImeiPair != null && originImei.equals(sImeiPair.first) && !TextUtils.isEmpty(sImeiPair.second)) {
            return sImeiPair.second;
        }
        String hashedImei = Md5Utils.md5(originImei);
        if (TextUtils.isEmpty(hashedImei)) {
            return "";
        }
        sImeiPair = new Pair<>(originImei, hashedImei);
        new StringBuilder().append("sImeiPair=").append(sImeiPair);
        return hashedImei;
    }
}
