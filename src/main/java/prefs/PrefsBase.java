package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppRuntime;

/**
 * A named SharedPreferences store. Subclasses name their own file; getInstance() is the app's
 * default store.
 */
public class PrefsBase {
    public static PrefsBase defaultInstance;

    public final String name;
    public final boolean multiProcess;

    public PrefsBase(String name) {
        this(name, false);
    }

    public PrefsBase(String name, boolean multiProcess) {
        this.name = name;
        this.multiProcess = multiProcess;
    }

    public static synchronized PrefsBase getInstance() {
        if (defaultInstance == null) {
            defaultInstance = new PrefsBase("app_prefs");
        }
        return defaultInstance;
    }

    public SharedPreferences getPrefs() {
        return AppRuntime.getContext().getSharedPreferences(name,
                multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return getPrefs().getInt(key, def);
    }

    public long getLong(String key, long def) {
        return getPrefs().getLong(key, def);
    }

    public String getString(String key, String def) {
        return getPrefs().getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return getPrefs().getBoolean(key, def);
    }

    public void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }
}
