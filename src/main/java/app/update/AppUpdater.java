/*
 * Checks a remote endpoint for a newer app version and offers it through a dialog whose install
 * action either opens an app market or downloads and installs the APK. requestVersionInfo posts
 * encoded base info, then parses the reply on the main thread and calls showUpdateDialog or
 * showLatestToast. The dialog's install button leads to startUpdate, which opens the market only
 * when a listed market package is installed and otherwise calls downloadAndInstall. That method
 * caches the APK under the app's files directory, checks its MD5 before and after downloading, and
 * hands it to the package installer. Both the version check and the download use the instance's
 * client and activity.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.weltevio.iclear.udpate.AppUpdateBean;

import http.HttpClientConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import executor.AppExecutors;

import app.update2.FileDownloader;
import app.update2.UpdateDialog;
import app.update2.DownloadListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import agreement.AgreementOverlay;

import baseinfo.BaseInfoEncoder;

import app.util2.PackageUtils;

public class AppUpdater {
    /**
     * Built once in the constructor and shared by the version request and the APK download.
     */
    public final OkHttpClient client;
    /**
     * Used for toasts, the dialog, the download directory and installing; handleResponse skips
     * work once it is null or destroyed.
     */
    public Activity activity;

    public AppUpdater(Activity activity) {
        this.activity = activity;
        client = createHttpClient();
    }

    /**
     * The 3-second timeouts are set after HttpClientConfig.configure, so they replace any timeouts
     * it set on the same builder.
     */
    public static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpClientConfig.configure(builder);
        return builder
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .build();
    }

    public static List<String> getInstalledPackageNames(Context context) {
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks for no extra package details; on Android 11 and later the list holds only
        // packages visible to this app.
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);

        List<String> pkgNames = new ArrayList<>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                pkgNames.add(installedPackages.get(i).packageName);
            }
        }
        return pkgNames;
    }

    /**
     * Compares every installed name against every entry, skipping null or empty entries, and
     * returns true on the first exact match.
     */
    public static boolean isAnyPackageInstalled(Context context, String[] packages) {
        List<String> pkgNames = getInstalledPackageNames(context);

        // getInstalledPackageNames never returns null, so this branch is taken only when no
        // packages are listed.
        if (pkgNames == null || pkgNames.isEmpty()) {
            return false;
        }

        for (String pkgName : pkgNames) {
            for (String packageName : packages) {
                if (pkgName != null && !TextUtils.isEmpty(packageName) && packageName.equals(pkgName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first entry, in list order, that PackageUtils reports as installed, or null for
     * a null or empty list or no match.
     */
    public static String findInstalledPackage(Context context, List<String> packages) {
        if (packages == null || packages.size() <= 0) {
            return null;
        }

        for (String pkg : packages)
            if (PackageUtils.isPackageInstalled(context, pkg)) {
                return pkg;
            }

        return null;
    }

    public static void installApk(Context context, File apkFile) {
        // The authority is the package name plus ".fileprovider", the same string
        // downloadAndInstall builds for a cached file.
        PackageUtils.installApk(context, context.getPackageName() + ".fileprovider", apkFile);
    }

    public static void openMarket(Context context, String packageName, String marketPackage) {
        try {
            if (TextUtils.isEmpty(packageName))
                return;

            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // An empty marketPackage leaves the intent open to any app that handles market URIs;
            // startUpdate always passes "".
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any failure to start, such as no app handling the URI, is caught and only printed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void downloadAndInstall(AppUpdateBean bean) {
        if (client == null || bean.data == null || TextUtils.isEmpty(bean.data.appUrl))
            return;

        String appUrl = bean.data.appUrl;

        File apkDir = new File(activity.getFilesDir(), "Download");

        String MD5 = bean.data.appMd5;
        // The expected hash becomes part of the name, so "9e10" gives "clear_update9e10.apk" and
        // each version gets its own cached file; no hash gives "clear_update.apk".
        String fileName = "clear_update" + (TextUtils.isEmpty(MD5) ? "" : MD5) + ".apk";

        File apkFile = new File(apkDir, fileName);
        // A cached file whose hash matches is installed without downloading; otherwise it is
        // deleted first. With no expected hash, matchesMd5 returns true, so any existing file is
        // installed.
        if (apkFile.exists()) {
            if (matchesMd5(apkFile, MD5)) {
                PackageUtils.installApk(activity, activity.getPackageName() + ".fileprovider", apkFile);
                return;
            }
            apkFile.delete();
        }

        FileDownloader downloader = new FileDownloader();
        downloader.enqueueDownload(client, appUrl, apkDir.getAbsolutePath(), fileName, new DownloadListener() {
            @Override
            public void onSuccess(File file) {
                // The hash is checked again after download; a mismatched file is deleted so the
                // next attempt starts fresh.
                if (matchesMd5(file, MD5)) {
                    installApk(activity, file);
                } else {
                    file.delete();
                    // Both error paths post to the main thread executor before showing the
                    // "download failed" toast.
                    AppExecutors.getInstance().mainThread().execute(this::showDownloadError);
                }
            }

            @Override
            public void onError(String error) {
                AppExecutors.getInstance().mainThread().execute(this::showDownloadError);
            }

            @Override
            public void onProgress(int progress) {
                Log.v("UpdateDownload", "file progress = " + progress);
            }

            private void showDownloadError() {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns true for an empty expected hash and false if reading fails or MD5 is unavailable.
     */
    private static boolean matchesMd5(File file, String expected) {
        if (TextUtils.isEmpty(expected)) {
            return true;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB chunks so the whole APK never has to be held in memory.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff keeps negative bytes positive, so byte -1 gives "ff" and 0x0A
                // gives "0a", yielding 32 lowercase hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            // The expected value is trimmed and compared case-insensitively, so " ABC…" matches
            // "abc…".
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    public void startUpdate(Context context, AppUpdateBean bean) {
        // bean.data must be non-null here; a null markets array means the APK is downloaded.
        boolean anyPackageInstalled = bean.data.markets != null ? isAnyPackageInstalled(context, bean.data.markets) : false;

        if (anyPackageInstalled) {
            // Opens this app's own market page, not a page named in the bean.
            openMarket(context, context.getPackageName(), "");
        } else {
            downloadAndInstall(bean);
        }
    }

    /**
     * Catches JSONException from building the body; network failures arrive later in onFailure.
     */
    public void checkForUpdate() {
        try {
            requestVersionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestVersionInfo() throws JSONException {
        HttpUrl.Builder httpBuilder = HttpUrl.parse("https://api.update.example/v3/api/appVersion/check").newBuilder();
        String baseInfo = BaseInfoEncoder.encode(AgreementOverlay.isAgreed());
        // Without NO_WRAP, Android's Base64 inserts a newline every 76 characters and one at the
        // end; the next line strips them.
        byte[] args = Base64.encode(baseInfo.getBytes(), Base64.URL_SAFE);
        String s = new String(args, java.nio.charset.StandardCharsets.UTF_8)
                .replaceAll("\n", "");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("baseArgs", s);

        // The body is {"baseArgs": "<encoded info>"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Request updateRequest = new Request.Builder()
                .url(httpBuilder.build())
                .post(body)
                .build();

        client.newCall(updateRequest).enqueue(new Callback() {
            // Runs on the main thread. A reply with a non-2xx code is ignored; a status other than
            // 200 gives the "already latest" toast. So does any parse error, including a null
            // body, where Gson returns null and reading status throws.
            private void handleResponse(Response response, String bodyStr) {
                if (null == activity || activity.isDestroyed() || !response.isSuccessful()) {
                    return;
                }

                try {
                    AppUpdateBean appUpdateBean = new Gson().fromJson(bodyStr, AppUpdateBean.class);

                    if (HttpURLConnection.HTTP_OK == appUpdateBean.status) {
                        showUpdateDialog(appUpdateBean);
                    } else {
                        showLatestToast();
                    }
                } catch (Exception e) {
                    showLatestToast();
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                // string() does blocking I/O and can be read only once, so the body is read here
                // on the callback thread before posting.
                final String bodyStr = response.body() != null ? response.body().string() : null;
                AppExecutors.getInstance().mainThread().execute(() -> handleResponse(response, bodyStr));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Failed checks are ignored silently.
            }
        });
    }

    /**
     * Shows the "already the latest version" message.
     */
    public final void showLatestToast() {
        Toast.makeText(activity, "已是最新版本", Toast.LENGTH_LONG).show();
    }

    public final void showUpdateDialog(AppUpdateBean version) {
        final UpdateDialog updateDialog = new UpdateDialog(this.activity, version, new UpdateDialog.UpdateDialogListener() {
            @Override
            public void onInstall() {
                // Install starts the market-or-download choice; cancel only closes the dialog.
                startUpdate(activity, version);
            }

            @Override
            public void onCancel() {

            }
        });

        updateDialog.show();
    }
}
