/*
 * Two static helpers over the system package and activity managers: one lists installed packages
 * whose system, updated-system and stopped flags are all clear, and the other walks the running
 * processes and asks the system to kill the background processes of every package in a process
 * that is less important than visible.
 */
package app.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class ProcessHelper {
    public static List<PackageInfo> getUserPackages(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        List<PackageInfo> users = new ArrayList<>();
        // MATCH_UNINSTALLED_PACKAGES also returns packages that were uninstalled with their data
        // kept, so they go through the same flag filter.
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);

        for (PackageInfo p : packages) {
            String pkgName = p.packageName;
            ApplicationInfo applicationInfo = p.applicationInfo;
            // A package is kept only if all three flag bits are clear; for example, an updated
            // system app carries both FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP, so it is dropped.
            boolean isUser = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            isUser &= (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
            isUser &= (applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0;
            if (isUser) {
                users.add(p);
            }
        }
        return users;
    }


    public static void killBackgroundApps(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }
        // If either the service or the process list is null, the method returns without killing
        // anything.
        List<ActivityManager.RunningAppProcessInfo> infoList = activityManager.getRunningAppProcesses();
        if (infoList == null) {
            return;
        }
        new StringBuilder().append("killProcess infoList size=").append(infoList.size());

        for (ActivityManager.RunningAppProcessInfo info : infoList) {
            String[] pkgList = info.pkgList;
            String pkg = "unknown";
            // The first package name only labels the process; the kill loop below uses the whole
            // array.
            if (pkgList != null && pkgList.length > 0) {
                pkg = pkgList[0];
            }
            new StringBuilder().append("killProcess pkg").append(pkg).append(" processName ").append(info.processName);
            // Importance values rise as priority falls, so foreground (100) and visible (200)
            // processes are skipped, and only larger values such as service or cached are killed.
            if (info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                continue;
            }
            if (pkgList != null) {
                for (int k = 0; k < pkgList.length; k++) {
                    new StringBuilder().append("It will be killed, package name : ").append(pkgList[k]);
                    // A failure for one package is printed, and the loop goes on to the next
                    // package.
                    try {
                        activityManager.killBackgroundProcesses(pkgList[k]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
