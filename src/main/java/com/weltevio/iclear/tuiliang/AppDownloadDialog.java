/*
 * Shows a dialog offering another app, then installs it from a verified cached APK, hands it off
 * to an app market found on the device, or downloads the APK itself. A click runs
 * installOrDownload. It checks the cached file named from the package and MD5, then asks
 * AppUpdater for a market from appData.markets, and falls back to startDownload only when none is
 * found. Download callbacks hash the file and post UI work to the main thread, where the progress
 * button advances and the APK is installed or a failure toast is shown. The downloading flag
 * blocks repeat clicks until a failure or an install clears it.
 */
package com.weltevio.iclear.tuiliang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.weltevio.iclear.R;
import com.zeus.custom.view.progressbtn.CircularProgressButton;

import app.update.AppUpdater;
import app.update2.DownloadListener;
import app.update2.FileDownloader;
import app.util2.PackageUtils;
import app.util2.ToastUtils;

import analytics.EventTracker;
import executor.AppExecutors;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.OkHttpClient;

public class AppDownloadDialog extends Dialog {

    public Context context;
    public CircularProgressButton downloadButton;
    public String tip = "";
    public FloatBallUi.AppData appData;
    /**
     * Set to true just before the async download starts and back to false only in the main-thread
     * failure and install handlers; while it is true, a click only shows a toast.
     */
    public boolean downloading = false;
    /**
     * Built once per dialog by AppUpdater and reused for every download this dialog starts.
     */
    public final OkHttpClient httpClient;

    public AppDownloadDialog(@NonNull Context context, FloatBallUi.AppData appData) {
        super(context, R.style.CustomDialog);
        this.tip = appData.tip;
        this.context = context;
        httpClient = AppUpdater.createHttpClient();
        this.appData = appData;
    }

    /**
     * Maps an app to <internal files dir>/Download/<pkg>-<md5>.apk and creates the directory when
     * it is absent; pkg p with md5 m gives Download/p-m.apk, so a new hash yields a new file name
     * rather than reusing the old file.
     */
    public static File getApkFile(Context context, @NonNull FloatBallUi.AppData appData) {
        File dir = new File(context.getFilesDir(), "Download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String appFileName = appData.pkg + "-" + appData.md5;
        String filePath = appFileName + ".apk";
        return new File(dir, filePath);
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and compares the hex digest with expected,
     * trimmed and ignoring case; an empty or null expected hash, a read error or a missing
     * algorithm all give false, so such a file is never accepted.
     */
    private static boolean matchesMd5(File file, String expected) {
        if (TextUtils.isEmpty(expected)) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Writes each byte as two hex digits, high nibble first, and masking with 0xf
                // drops the sign bits that >> copies in for negative bytes; 0x0A becomes "0a" and
                // 0xF3 becomes "f3", giving 32 characters for the 16-byte digest.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tui_app_download_dialog);
        // A transparent background on a full-screen window leaves every visual to the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -1);
        ((TextView) findViewById(R.id.content_tv)).setText(tip);
        downloadButton = findViewById(R.id.down_btn);
        downloadButton.setOnClickListener(this::onDownloadClick);
        findViewById(R.id.close_btn).setOnClickListener(this::onCloseClick);
        ImageView clvLeftCover = findViewById(R.id.icon_iv);
        // A null or unknown type keeps whatever icon the layout itself sets.
        String type = appData.type;
        if ("clean".equals(type)) {
            clvLeftCover.setImageResource(R.drawable.tui_dialog_clean_icon);
        } else if ("wifi".equals(type)) {
            clvLeftCover.setImageResource(R.drawable.tui_dialog_wifi_icon);
        } else if ("weather".equals(type)) {
            clvLeftCover.setImageResource(R.drawable.tui_dialog_weather_icon);
        }
        // 统计下载点击事件
        HashMap<String, String> data = new HashMap<>();
        // Sent once each time the dialog is created, not on the download click; a null type is
        // stored as a null value.
        data.put("down_click", type);
        EventTracker.onEvent("home_float_ball", data);
    }

    private void onDownloadClick(View view) {
        if (downloading) {
            ToastUtils.showToast(context, "正在下载...");
            return;
        }
        installOrDownload();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Repeats the cached-file check, so a direct call also reuses a verified cached APK, and then
     * downloads into the same cache path; the fresh file gets the same verify-or-delete rule.
     */
    public final void startDownload(FloatBallUi.AppData appData) {
        String url = appData.url;
        File apkFile = getApkFile(context, appData);
        if (apkFile.exists()) {
            if (matchesMd5(apkFile, appData.md5)) {
                PackageUtils.installApk(context, context.getPackageName() + ".fileprovider", apkFile);
                dismiss();
                return;
            }
            // A file with the cache name but a different hash is removed so the download can write
            // a fresh copy.
            apkFile.delete();
        }
        if (apkFile.getParentFile() == null) {
            dismiss();
            return;
        }
        if (!apkFile.getParentFile().exists()) {
            apkFile.getParentFile().mkdirs();
        }
        // Set before the request so a second click during the async start is rejected.
        downloading = true;

        new FileDownloader().downloadAsync(httpClient, url, apkFile.getParentFile().getAbsolutePath(), apkFile.getName(),
                new DownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        Log.v("dl_trace", "file onDownloadSuccess = " + file);
                        // The hash is checked in the callback itself, before any work is posted to
                        // the main thread; a mismatch deletes the file and reports a failure.
                        if (matchesMd5(file, appData.md5)) {
                            AppExecutors.getInstance().mainThread().execute(() -> installDownloaded(file));
                        } else {
                            file.delete();
                            AppExecutors.getInstance().mainThread().execute(this::showDownloadFailure);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        Log.v("dl_trace", "file progress = " + progress);
                        AppExecutors.getInstance().mainThread().execute(() -> updateProgress(progress));
                    }

                    @Override
                    public void onError(String error) {
                        Log.v("dl_trace", "file onDownloadFailed = " + error);
                        AppExecutors.getInstance().mainThread().execute(this::showDownloadFailure);
                    }

                    private void showDownloadFailure() {
                        Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
                        downloading = false;
                    }

                    private void updateProgress(int progress) {
                        // Progress reaches the button only when the context is an Activity that is
                        // not destroyed; with any other context the button stays unchanged.
                        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                            downloadButton.setProgress(progress);
                        }
                    }

                    private void installDownloaded(File file) {
                        // Installs even if the Activity is gone; only the dismiss depends on the
                        // Activity still existing.
                        AppUpdater.installApk(context, file);
                        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                            AppDownloadDialog.this.dismiss();
                        }
                        downloading = false;
                    }
                });
    }

    /**
     * Prefers a verified cached APK, then an app market found on the device, and downloads only
     * when AppUpdater returns an empty name for the markets list.
     */
    public final void installOrDownload() {
        File apkFile = getApkFile(context, appData);
        if (apkFile.exists()) {
            if (matchesMd5(apkFile, appData.md5)) {
                PackageUtils.installApk(context, context.getPackageName() + ".fileprovider", apkFile);
                dismiss();
                return;
            }
            apkFile.delete();
        }
        String pkg = AppUpdater.findInstalledPackage(context, appData.markets);
        if (TextUtils.isEmpty(pkg)) {
            startDownload(appData);
        } else {
            // Opens the target package in the market app that was found and closes the dialog; no
            // download takes place.
            AppUpdater.openMarket(context, appData.pkg, pkg);
            dismiss();
        }
    }

}
