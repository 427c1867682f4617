/*
 * Adapts an app-list loader callback: the finished list goes to CpuDetailActivity.onAppsLoaded
 * with the stored activity, and each per-app progress event is handed to AppListBridge.bind along
 * with this callback.
 */
package cooling;

import com.weltevio.iclear.pages.cooling.CpuDetailActivity;

import installedapps.AppInfo;
import installedapps.AppListBridge;
import installedapps.AppListLoader;

import java.util.List;

public final class CpuDetailCallback implements AppListLoader.AppListCallback  {

    public final CpuDetailActivity activity;
    public CpuDetailCallback(CpuDetailActivity instance) {
        activity = instance;
    }
    @Override
    public final void onLoaded(List list) {
        CpuDetailActivity.onAppsLoaded(activity, list);
    }

    @Override
    public void onAppProgress(AppInfo appInfo) {
        AppListBridge.bind(this, appInfo);
    }
}
