package app.garbage2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import garbage.GarbageAppItem;
import garbage.GarbageDirItem;
import garbage.GarbageFileItem;
import garbage.GarbageItem;

/**
 * The junk scan of external storage. Android/data/&lt;package&gt; folders become app groups: the
 * cache folder of an installed app, or the whole folder of an app that is no longer installed.
 * Elsewhere, .apk files are collected as install packages and folders with an ad-cache name as
 * ad junk. scan() runs on the calling thread and reports to the listener there.
 */
public class GarbageScanner {

    /** Folder names (lower case) that hold ad caches. */
    public static final Set<String> AD_DIR_NAMES = new HashSet<>(Arrays.asList(
            "ad", "ads", "adcache", "ad_cache", ".adcache", "splashad", "splash_ad"));

    public interface ScanListener {
        /** file is the entry being looked at, percent the share of the storage root done. */
        void onScanning(File file, long percent);

        void onCompleted(ScanResult result);

        void onError(Throwable e);
    }

    /** What one scan found. */
    public static class ScanResult {
        public final List<GarbageAppItem> installPackages = new ArrayList<>();
        public final List<GarbageAppItem> uninstallPackages = new ArrayList<>();
        public final List<GarbageFileItem> apkFiles = new ArrayList<>();
        public final List<GarbageItem> adDirs = new ArrayList<>();

        public long getTotalSize() {
            long total = 0;
            for (GarbageItem item : installPackages) total += item.getSize();
            for (GarbageItem item : uninstallPackages) total += item.getSize();
            for (GarbageItem item : apkFiles) total += item.getSize();
            for (GarbageItem item : adDirs) total += item.getSize();
            return total;
        }

        /** Every entry, groups first, in the order the lists are kept. */
        public List<GarbageItem> getAllItems() {
            List<GarbageItem> all = new ArrayList<>();
            all.addAll(installPackages);
            all.addAll(uninstallPackages);
            all.addAll(apkFiles);
            all.addAll(adDirs);
            return all;
        }

        @Override
        public String toString() {
            return "ScanResult{install=" + installPackages.size() + ", uninstall=" + uninstallPackages.size()
                    + ", apk=" + apkFiles.size() + ", ad=" + adDirs.size() + ", size=" + getTotalSize() + "}";
        }
    }

    public final Context context;
    public final File root;

    public GarbageScanner(Context context) {
        this(context, Environment.getExternalStorageDirectory());
    }

    public GarbageScanner(Context context, File root) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.root = root;
    }

    /** Scans the storage root; errors go to listener.onError. */
    public void scan(ScanListener listener) {
        try {
            ScanResult result = new ScanResult();
            File[] top = root == null ? null : root.listFiles();
            if (top == null) {
                throw new IllegalStateException("storage not readable: " + root);
            }
            for (int i = 0; i < top.length; i++) {
                File entry = top[i];
                listener.onScanning(entry, i * 100L / top.length);
                if (entry.isDirectory() && "Android".equals(entry.getName())) {
                    scanAppData(new File(entry, "data"), result);
                } else {
                    walk(entry, result);
                }
            }
            listener.onCompleted(result);
        } catch (Throwable e) {
            listener.onError(e);
        }
    }

    private void scanAppData(File dataDir, ScanResult result) {
        File[] packages = dataDir.listFiles();
        if (packages == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        for (File pkgDir : packages) {
            if (!pkgDir.isDirectory()) {
                continue;
            }
            String pkg = pkgDir.getName();
            ApplicationInfo info = null;
            try {
                info = pm.getApplicationInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (info != null) {
                File cache = new File(pkgDir, "cache");
                if (!cache.isDirectory()) {
                    continue;
                }
                GarbageAppItem app = new GarbageAppItem(String.valueOf(pm.getApplicationLabel(info)), pkg, pkgDir.getAbsolutePath(), true);
                app.children.add(new GarbageDirItem(cache));
                if (app.getSize() > 0) {
                    result.installPackages.add(app);
                }
            } else {
                GarbageAppItem app = new GarbageAppItem(pkg, pkg, pkgDir.getAbsolutePath(), false);
                app.children.add(new GarbageDirItem(pkgDir));
                if (app.getSize() > 0) {
                    result.uninstallPackages.add(app);
                }
            }
        }
    }

    private void walk(File file, ScanResult result) {
        if (file.isDirectory()) {
            if (AD_DIR_NAMES.contains(file.getName().toLowerCase(Locale.US))) {
                GarbageDirItem dir = new GarbageDirItem(file);
                if (dir.getSize() > 0) {
                    result.adDirs.add(dir);
                }
                return;
            }
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                walk(child, result);
            }
        } else if (file.isFile() && file.getName().toLowerCase(Locale.US).endsWith(".apk")) {
            result.apkFiles.add(new GarbageFileItem(file));
        }
    }
}
