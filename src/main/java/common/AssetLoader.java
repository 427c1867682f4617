package common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import e4.AdEventTracker;

/**
 * Reads text files shipped in assets, and the two download-compliance switches of the ads (kept in
 * the ad prefs, both on unless turned off): ask before an ad starts a download, and never let the
 * TT SDK download directly.
 */
public class AssetLoader {
    public static final String KEY_DOWNLOAD_CONFIRM = "ad_download_confirm";
    public static final String KEY_BLOCK_DIRECT_DOWNLOAD = "ad_block_direct_download";

    /** The whole asset as UTF-8 text. */
    public static String readAsset(String name, Context context) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static boolean isDownloadConfirmEnabled() {
        return AdEventTracker.getInstance().getBoolean(KEY_DOWNLOAD_CONFIRM, true);
    }

    public static boolean shouldBlockDirectDownload() {
        return AdEventTracker.getInstance().getBoolean(KEY_BLOCK_DIRECT_DOWNLOAD, true);
    }
}
