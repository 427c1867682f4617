// Stand-in for MMKV (com.tencent.mmkv): its native library can't load under Robolectric, so each
// MMKV id is kept as a SharedPreferences file named "mmkv_<id>".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppRuntime;

public class MMKV {
    private final String mmapId;
    private SharedPreferences prefs;

    private MMKV(String mmapId) {
        this.mmapId = mmapId;
    }

    public static MMKV mmkvWithID(String mmapId, int mode) {
        return new MMKV(mmapId);
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            prefs = AppRuntime.getContext().getSharedPreferences("mmkv_" + mmapId, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
        return true;
    }
}
