/*
 * Adapts the app loader's callbacks to a BatteryAppCache: the finished list goes to the static
 * BatteryAppCache.notifyAppsLoaded with the held page, and per-app progress goes to the empty
 * AppListBridge.bind.
 */
package binders;

import com.weltevio.iclear.pages.battery.BatteryAppCache;

import installedapps.AppInfo;
import installedapps.AppListBridge;
import installedapps.AppListLoader;

import java.util.List;

public final class BatteryAppsListener implements AppListLoader.AppListCallback {
    public final BatteryAppCache page;

    public BatteryAppsListener(BatteryAppCache page) {
        this.page = page;
    }

    @Override
    public final void onLoaded(List<AppInfo> datas) {
        BatteryAppCache.notifyAppsLoaded(page, datas);
    }

    @Override
    public void onAppProgress(AppInfo info) {
        AppListBridge.bind(this, info);
    }
}
