/*
 * Loads the user's installed apps on a background thread and reports them to one callback.
 * doInBackground builds an AppInfo per package and publishes each as soon as it is made, so
 * onProgressUpdate forwards it through onAppProgress on the main thread; onPostExecute then
 * delivers the whole list through onLoaded. The task must be executed with a Context as its first
 * argument.
 */
package installedapps;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import app.process.ProcessHelper;

import java.util.ArrayList;
import java.util.List;

//AsyncTask<Param, Progress, Result>
public class AppListLoader extends AsyncTask<Context, AppInfo, List<AppInfo>> {

    public final AppListCallback callback;

    public AppListLoader(AppListCallback callback) {
        this.callback = callback;
    }

    public interface AppListCallback {
        void onAppProgress(AppInfo info);
        void onLoaded(List<AppInfo> apps);
    }

    @Override
    public List<AppInfo> doInBackground(Context... contexts) {
        // Only the first Context is used; executing with no argument fails at contexts[0].
        List<PackageInfo> pInfo = ProcessHelper.getUserPackages(contexts[0]);
        PackageManager packageManager = contexts[0].getPackageManager();
        List<AppInfo> apps = new ArrayList<>(pInfo.size());
        for (PackageInfo info : pInfo) {
            String pName = info.packageName;
            // Skips the running app's own package, so it never appears in its own list.
            if (pName.equals(contexts[0].getPackageName())) {
                continue;
            }

            AppInfo appInfo = new AppInfo(pName);
            appInfo.setLabel(info.applicationInfo.loadLabel(packageManager).toString());
            // An icon failure is only logged; the entry is still added, with a null icon.
            try {
                appInfo.setIcon(info.applicationInfo.loadIcon(packageManager));
            } catch (Throwable throwable) {
                Log.w("ERROR_TAG", "error loadIcon = " + Log.getStackTraceString(throwable));
            }

            appInfo.setSelected(false);
            apps.add(appInfo);
            publishProgress(appInfo);
        }
        return apps;
    }

    @Override
    public void onPostExecute(List<AppInfo> appInfos) {
        callback.onLoaded(appInfos);
    }

    @Override
    public void onProgressUpdate(AppInfo... appInfo) {
        // Only the first element is forwarded, which matches publishProgress being called with
        // exactly one AppInfo per package.
        callback.onAppProgress(appInfo[0]);
    }

}
