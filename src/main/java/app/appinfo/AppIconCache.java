/*
 * Looks up an installed app's label and icon by package name through PackageManager and keeps the
 * results in two static weak-keyed maps. getLabel and getIcon check their map first and fall back
 * to loadLabel and loadIcon. The context comes from AppRuntime once, when the class is loaded.
 */
package app.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import java.util.WeakHashMap;

import config.AppRuntime;

public class AppIconCache {

    /**
     * Weak keys let an entry drop once its package-name string is no longer strongly referenced
     * elsewhere, so a later lookup may load again.
     */
    public static WeakHashMap<String,String> labelCache = new WeakHashMap<>();
    public static WeakHashMap<String,Drawable> iconCache = new WeakHashMap<>();

    public static Context context = AppRuntime.getContext();
    public static String getLabel(String packageName){
        String label = labelCache.get(packageName);
        if (!TextUtils.isEmpty(label)) {
            return label;
        }

        label = loadLabel(packageName);

        // Empty labels, such as the "" returned for an unknown package, are not cached and so are
        // retried on every call.
        if (!TextUtils.isEmpty(label)) {
            labelCache.put(packageName, label);
        }

        return label;
    }

    public static Drawable getIcon(String packageName) {

        Drawable icon = iconCache.get(packageName);
        if (icon != null) {
            return icon;
        }

        icon = loadIcon(packageName);

        // Stored even when it is the default icon from a failed load, so that failure is not
        // retried while the entry lives.
        iconCache.put(packageName, icon);

        return icon;

    }

    public static Drawable loadIcon(String pkgName) {
        PackageManager pm = (context).getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 0);
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            return appInfo.loadIcon(pm);
        } catch (Throwable e) {
            //Throwable抛出Error
            Log.w("ERROR_TAG","error loadIcon = "+Log.getStackTraceString(e));
        }
        // Any failure, errors included, ends here with the system default activity icon, so
        // callers never receive null from this path.
        return pm.getDefaultActivityIcon();
    }

    public static String loadLabel(String pkgName) {
        PackageManager pm = (context).getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 0);
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            return appInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package yields ""; any other exception propagates to the caller.
            return "";
        }
    }
}
