/*
 * Answers whether a named feature is allowed, based on the latest CloudFuncs and a started flag.
 * Whenever new cloud data arrives, it also copies the keep-live switch into preferences.
 */
package app.cloud2;

import android.text.TextUtils;

import com.weltevio.iclear.cloud.CloudFuncs;

import prefs.PrefsBase;

import config.AppEnv;

public class FuncControl {
    /**
     * Debug builds use 2 minutes (120000 ms); all other builds use 72 hours (259200000 ms).
     */
    public static final long KEEP_LIVE_INTERVAL_MS = AppEnv.isDebugMode() ? 2*60*1000L : 72*60*60*1000L;

    public boolean funcControlStarted;
    public volatile CloudFuncs cloudFuncs;

    public void setStarted(boolean bStart) {
        funcControlStarted = bStart;
    }

    public boolean isNotForbidFor(String funcName) {
        new StringBuilder().append("isNotForbidFuncFor=isFuncControlStarted=").append(funcControlStarted).append(",funcName=").append(funcName)
                .append(",cloudFuncSwitch=").append(cloudFuncs);
        // Before control starts, or for an empty name, every feature is allowed. Once started,
        // missing cloud data means the feature is forbidden.
        if (!funcControlStarted || TextUtils.isEmpty(funcName))
            return true;

        if (cloudFuncs == null)
            return false;

        boolean notForbidFor = cloudFuncs.isNotForbidFor(funcName);
        new StringBuilder().append("isNotForbidFuncFor=notForbidFor=").append(notForbidFor);

        return notForbidFor;
    }

    /**
     * A null argument still clears the stored funcs, so later checks after start return false. It
     * skips the preference write, so the persisted keep-live flag keeps its last value.
     */
    public void updateCloudFuncs(CloudFuncs cloudFuncs) {
        this.cloudFuncs = cloudFuncs;

        if (cloudFuncs == null) {
            return;
        }

        final boolean notForbidForKeepLive = cloudFuncs.isNotForbidFor("func_enable_keep_live");
        new StringBuilder().append("updateCloudFuncs=notForbidForKeepLive=isEnableKeepLive=").append(notForbidForKeepLive);
        PrefsBase.getInstance().putBoolean("func_enable_keep_live", notForbidForKeepLive);
    }
}
