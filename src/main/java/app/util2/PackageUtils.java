package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.AppInfoModel;

/**
 * 应用工具类
 */
public class PackageUtils {

    /**
     * 判断应用是否安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 requests no extra data. NameNotFoundException is the only failure reported
            // as "not installed".
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public interface PackageFilter {
        boolean accept(String packageName);
    }

    /**
     * filter must be non-null. The result follows package manager order and holds one entry per
     * application.
     */
    public static List<String> getInstalledPackageNames(Context context, PackageFilter filter) {
        final List<String> res = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also lists packages that were uninstalled but kept their data.
        final List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo pi : packages) {
            String pName = pi.packageName;
            // 过滤器返回 true 的包名被排除
            if (filter.accept(pName)) {
                continue;
            }
            res.add(pName);
        }
        return res;
    }

    /**
     * 读取安装包文件的信息
     *
     * @param context 上下文
     * @param path    安装包路径
     * @return 安装包信息，解析失败时为 null
     */
    public static ApkInfo getApkInfo(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            // Parse errors are logged and treated the same as an unreadable archive, so both
            // return null.
            info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing the source dirs at the archive lets loadIcon and loadLabel read resources
            // from the APK file itself.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            return new ApkInfo(appInfo, info.versionCode, info.versionName);
        }
        return null;
    }

    /**
     * Snapshot of a parsed archive. appName holds ApplicationInfo.name, the manifest application
     * class name, not the display label.
     */
    public static class ApkInfo {
        public final String packageName;
        public final String appName;
        public final int versionCode;
        public final String versionName;
        public final ApplicationInfo appInfo;

        public ApkInfo(ApplicationInfo appInfo, int versionCode, String versionName) {
            this.appInfo = appInfo;
            this.packageName = appInfo.packageName;
            this.appName = appInfo.name;
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        @Override
        public String toString() {
            return "ApkInfo{" +
                    "pkgName='" + packageName + '\'' +
                    ", appName='" + appName + '\'' +
                    ", code=" + versionCode +
                    ", verName='" + versionName + '\'' +
                    ", info=" + appInfo +
                    '}';
        }
    }

    /**
     * 获取应用的icon
     *
     * @param context 上下文
     * @param pkgName 包名
     * @return 应用图标，获取失败时为 null
     */
    public static Drawable getAppIcon(Context context, String pkgName) {
        // Any failure, including an unknown package, gives null instead of throwing.
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            return info.loadIcon(pm);
        } catch (Throwable throwable) {

        }
        return null;
    }

    /**
     * Returns null when the package is not found or its label cannot be loaded.
     */
    public static String getAppName(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            return info.loadLabel(pm).toString();
        } catch (Exception e) {

        }
        return null;
    }

    public static List<AppInfoModel> getInstalledAppInfos(Context context) {
        /*应用列表*/
        List<AppInfoModel> appList = new ArrayList<>();
        //包管理器
        PackageManager pm = context.getPackageManager();
        // Lists every package, including system ones. Each entry loads an icon and a label, so
        // this is slow on devices with many apps.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        AppInfoModel appInfo;
        for (PackageInfo packageInfo : packageInfoList) {
            appInfo = new AppInfoModel();
            appInfo.setApplicationInfo(packageInfo.applicationInfo);
            appInfo.setVersionCode(packageInfo.versionCode);
            try {
                // A failed icon load is logged, and the entry is still added without an icon.
                appInfo.setIcon(packageInfo.applicationInfo.loadIcon(pm));
            } catch (Throwable t) {
                Log.w("ERROR_TAG", "error loadIcon = " + Log.getStackTraceString(t));
            }
            appInfo.setAppName(packageInfo.applicationInfo.loadLabel(pm).toString());
            appInfo.setPackageName(packageInfo.packageName);
            // Size counts only the base APK file. It is 0 when the path is empty or the file is
            // missing.
            String sourcePath = packageInfo.applicationInfo.sourceDir;
            long size = 0;
            if (!TextUtils.isEmpty(sourcePath)) {
                File file = new File(sourcePath);
                if (file.exists()) {
                    size = file.length();
                }
            }
            appInfo.setSize(size);
            // 是否是系统软件或者是系统软件更新应用
            int appFlag = packageInfo.applicationInfo.flags;
            if ((appFlag & ApplicationInfo.FLAG_SYSTEM) != 0) {
                appInfo.setUserApp(false);
            } else {
                appInfo.setUserApp(true);
            }
            // 判断是否是外部储存
            if ((appFlag & 262144) != 0) {
                appInfo.setOnExternalStorage(true);
            } else {
                appInfo.setOnExternalStorage(false);
            }
            appList.add(appInfo);
        }
        return appList;
    }

    /**
     * Keeps only the entries without FLAG_SYSTEM, so updated system apps are excluded too.
     */
    public static List<AppInfoModel> getUserAppInfos(Context context) {
        /*获取所有应用*/
        List<AppInfoModel> allAppList = getInstalledAppInfos(context);
        /*自定义程序列表*/
        List<AppInfoModel> mAppList = new ArrayList<>();
        for (AppInfoModel item : allAppList) {
            if (item.isUserApp()) {
                mAppList.add(item);
            }
        }
        return mAppList;
    }

    /**
     * Returns null if the app's own package cannot be looked up.
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void installApk(Context context, String authority, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
