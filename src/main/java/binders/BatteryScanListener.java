/*
 * Receives BatteryAppCache load callbacks for one BatteryScanActivity and hands the loaded list to
 * the static BatteryScanActivity.dispatchLoaded together with that activity.
 */
package binders;

import com.weltevio.iclear.pages.battery.BatteryAppCache;
import com.weltevio.iclear.pages.battery.BatteryScanActivity;

import installedapps.AppInfo;
import installedapps.AppListBridge;

import java.util.List;

public final class BatteryScanListener implements BatteryAppCache.AppLoadCallback {
    public final BatteryScanActivity activity;

    public BatteryScanListener(BatteryScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(List<AppInfo> datas) {
        BatteryScanActivity.dispatchLoaded(activity, datas);
    }

    @Override
    public void onAppProgress(AppInfo info) {
        // AppListBridge.bind does nothing, so per-app progress has no effect on the scan activity.
        AppListBridge.bind(this, info);
    }
}
