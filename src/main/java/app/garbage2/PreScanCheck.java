package app.garbage2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

/** Decides whether the real junk scan of external storage can run. */
public final class PreScanCheck {

    private PreScanCheck() {
    }

    /** True when there is no mounted external storage, so the scan is skipped. */
    public static boolean canSkipStorageCheck() {
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** True when storage is mounted and may be read, so the scan can start early. */
    public static boolean canPreScan(Context context) {
        return !canSkipStorageCheck()
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
