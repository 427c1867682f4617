/*
 * Receives BatteryAppCache load callbacks for one BatteryDetailActivity and hands the loaded list
 * to the static BatteryDetailActivity.dispatchDataLoaded together with that activity.
 */
package binders;

import com.weltevio.iclear.pages.battery.BatteryAppCache;
import com.weltevio.iclear.pages.battery.BatteryDetailActivity;

import installedapps.AppInfo;
import installedapps.AppListBridge;

import java.util.List;

public final class BatteryDetailListener implements BatteryAppCache.AppLoadCallback {
    public final BatteryDetailActivity activity;

    public BatteryDetailListener(BatteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(List<AppInfo> apps) {
        BatteryDetailActivity.dispatchDataLoaded(activity, apps);
    }

    @Override
    public void onAppProgress(AppInfo info) {
        // Progress goes to AppListBridge.bind, whose body is empty, so each per-app event is
        // dropped here.
        AppListBridge.bind(this, info);
    }
}
