/*
 * Holds one shared in-memory list of installed apps for the battery pages and hands it to
 * callbacks. loadApps marks the cache as loading and starts an AppListLoader. Its result comes
 * back through notifyAppsLoaded into setApps, which fills the list and calls every callback queued
 * in the meantime. A callback added while no load is running gets the current list at once, so a
 * caller that wants fresh data must call loadApps before addCallback.
 */
package com.weltevio.iclear.pages.battery;

import android.content.Context;

import androidx.annotation.NonNull;

import binders.BatteryAppsListener;
import installedapps.AppInfo;
import installedapps.AppListLoader;

import java.util.ArrayList;
import java.util.List;

public class BatteryAppCache {
    public static BatteryAppCache sInstance;

    public final List<AppInfo> apps = new ArrayList<>();
    public boolean loading;

    public static BatteryAppCache getInstance() {
        if (sInstance == null) {
            synchronized (BatteryAppCache.class) {
                if (sInstance == null) {
                    sInstance = new BatteryAppCache();
                }
            }
        }
        return sInstance;
    }

    public List<AppLoadCallback> pendingCallbacks = new ArrayList<>();

    //注册回调： 如果正在加载则加入队列，否则直接返回结果
    public void addCallback(@NonNull AppLoadCallback callback) {
        // When not loading, the current list is delivered at once, and it is empty if no load has
        // finished yet.
        if (loading) {
            pendingCallbacks.add(callback);
        } else {
            callback.onLoaded(apps);
        }
    }

    public final void setApps(List<AppInfo> appInfos) {
        // The list is replaced, not appended to, and every pending callback receives this same
        // list object.
        apps.clear();
        apps.addAll(appInfos);
        loading = false;
        for (AppLoadCallback callback : pendingCallbacks) {
            callback.onLoaded(apps);
        }
        pendingCallbacks.clear();
    }

    //请求数据 通过回调获取
    public void loadApps(Context context) {
        loading = true;
        new AppListLoader(new BatteryAppsListener(this)).execute(context);
    }

    /** The loader's finished list, handed over by binders.BatteryAppsListener. */
    public static void notifyAppsLoaded(BatteryAppCache cache, List<AppInfo> list) {
        cache.setApps(list);
    }

    public interface AppLoadCallback extends AppListLoader.AppListCallback {
    }
}
