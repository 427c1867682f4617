package baseinfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Locale;

import app.oaid.OaidHelper;
import app.util2.DeviceIdUtils;
import config.AppEnv;
import config.AppRuntime;

/**
 * Builds the "baseArgs" JSON the app sends to its servers: app and device info, plus the device
 * ids only when the user has agreed to the privacy terms. Callers Base64 (URL-safe) the result.
 */
public class BaseInfoEncoder {

    public static String encode(boolean agreed) {
        JSONObject json = new JSONObject();
        try {
            Context context = AppRuntime.getContext();
            json.put("pkg", context != null ? context.getPackageName() : AppEnv.getPkgName());
            json.put("versionCode", AppEnv.getVerCode());
            json.put("versionName", AppEnv.getVerName());
            json.put("channel", AppEnv.getChannel());
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("lang", Locale.getDefault().toString());
            json.put("agreed", agreed);
            if (agreed && context != null) {
                putIfNotEmpty(json, "androidId", DeviceIdUtils.getAndroidId(context));
                putIfNotEmpty(json, "imei", DeviceIdUtils.getImei(context));
                putIfNotEmpty(json, "oaid", OaidHelper.oaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private static void putIfNotEmpty(JSONObject json, String key, String value) throws Exception {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }
}
