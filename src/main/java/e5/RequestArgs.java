package e5;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

import config.AppEnv;
import e4.AdEventTracker;
import util.Logger;

/**
 * The base arguments the ad policy request carries: app, version, channel and device.
 */
public class RequestArgs {
    public static JSONObject buildArgs(Context context) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("pkg", context.getPackageName());
            jo.put("verCode", AppEnv.getVerCode());
            jo.put("verName", AppEnv.getVerName());
            jo.put("cid", AdEventTracker.getInstance().getCid());
            jo.put("bra", Build.BRAND);
            jo.put("mod", Build.MODEL);
            jo.put("sdk", Build.VERSION.SDK_INT);
            return jo;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
