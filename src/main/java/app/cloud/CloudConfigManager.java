/*
 * Keeps the app's current cloud config, loading it from a local cache file and refreshing it from
 * the server through CloudConfigFetcher. init creates the fetcher, tries a fetch, registers
 * triggers that retry later, and reads the cached file on the disk executor. Every new config
 * passes through resetConfig, which applies it on the main thread and hands its funcs to
 * CloudManager; a fetched config is also written back to the cache file. Fetches are gated by
 * connectivity, an in-memory retry window and a persisted success window.
 */
package app.cloud;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import prefs.OaidHelper;

import com.google.gson.Gson;
import com.weltevio.iclear.cloud.CloudCfgPojo;

import app.util2.NetworkUtils;

import app.cloud2.CloudManager;

import app.trigger.EventDispatcher;

import config.AppEnv;

import executor.AppExecutors;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class CloudConfigManager {
    /**
     * Minimum gap after the last successful fetch, read from OaidHelper so it holds across
     * restarts: one minute in debug mode, thirty otherwise.
     */
    public static final long successCacheMillis = AppEnv.isDebugMode() ? 1 * 60 * 1000L
            : 30 * 60 * 1000L;
    /**
     * Minimum gap between fetch attempts, measured from lastLoadTime: one minute when
     * AppEnv.isDebug is true, five otherwise.
     */
    public static final long retryCacheMillis = AppEnv.isDebug() ? 1 * 60 * 1000L
            : 5 * 60 * 1000L;
    public final Application app = AppEnv.getApplication();
    public CloudConfigFetcher fetcher;
    public boolean initialized;
    public CloudCfgPojo cloudCfg;
    /**
     * Starts at 0, so the first isLoadTimeout check passes as long as the clock is past the retry
     * window.
     */
    public long lastLoadTime;
    /**
     * Set once a fetched config has been applied; guarded by this object's lock together with the
     * local read.
     */
    private boolean remoteLoaded;

    public static CloudConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    private void readLocalConfig() {
        try {
            File file = new File(getConfigDir(), "cloud_cfg");
            FileInputStream is = new FileInputStream(file);
            byte[] bytes = new byte[is.available()];
            is.read(bytes);
            String config = new String(bytes, StandardCharsets.UTF_8);
            is.close();
            new StringBuilder().append("readLocalConfig config: ").append(config);
            // The lock pairs with onSuccess, so the cached config is either applied before the
            // fetched one or not at all.
            synchronized (this) {
                if (remoteLoaded) return;
                // An empty file clears the config: resetConfig(null) ends with CloudManager
                // receiving null funcs.
                if (TextUtils.isEmpty(config)) {
                    resetConfig(null);
                } else {
                    Gson gson = new Gson();
                    CloudCfgPojo pojo = gson.fromJson(config, CloudCfgPojo.class);
                    resetConfig(pojo);
                }
            }
        } catch (Exception e) {
            // A missing file, a read error or bad JSON is swallowed here and leaves the current
            // config unchanged.
            new StringBuilder().append("readLocalConfig error: ").append(e.toString());
        }
    }

    private void applyConfig(CloudCfgPojo config) {
        // Runs on the main thread through resetConfig, so cloudCfg is written only there.
        this.cloudCfg = config;

        //update modules
        CloudManager.getInstance().updateCloudFuncs(cloudCfg == null ? null : cloudCfg.funcs);
    }

    private void writeLocalConfig(CloudCfgPojo config) {
        try {
            Gson gson = new Gson();
            String configStr = gson.toJson(config);
            File dir = getConfigDir();
            // Writing to a temp file and then renaming it keeps readLocalConfig from reading a
            // half-written cloud_cfg.
            File tmpFile = new File(dir, "cloud_cfg_tmp.json");
            FileOutputStream fos = new FileOutputStream(tmpFile);
            OutputStreamWriter writer = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            try {
                writer.write(configStr);
                writer.flush();
            } finally {
                writer.close();
            }
            File cloudFile = new File(dir, "cloud_cfg");
            tmpFile.renameTo(cloudFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final File getConfigDir() {
        // Debug mode keeps the cache in app-specific external storage; otherwise it goes in
        // internal storage.
        return AppEnv.isDebugMode()
            ? AppEnv.getApplication().getExternalFilesDir(null)
            : AppEnv.getApplication().getFilesDir();
    }

    public void init() {
        new StringBuilder().append("CloudCfgManager isInit=").append(initialized);
        // Repeated calls return here, so the fetcher and the listeners are created only once.
        if (initialized) {
            return;
        }
        initialized = true;
        fetcher = new CloudConfigFetcher(app, new CloudConfigFetcher.Callback2() {
            @Override
            public void onSuccess(CloudCfgPojo pojo) {
                new StringBuilder().append("CloudCfgManager onSuccess=").append(pojo);
                // The success time is stored before the config is saved and applied;
                // isLoadSuccessTimeout reads it to hold off the next fetch.
                OaidHelper.setCloudCfgSuccessTime(System.currentTimeMillis());
                saveConfig(pojo);
                synchronized (CloudConfigManager.this) {
                    remoteLoaded = true;
                    resetConfig(pojo);
                }
            }

            @Override
            public void onFail(Throwable e) {
                // A failure changes nothing; the next attempt comes from a trigger or an activity
                // resume once the retry window has passed.
                new StringBuilder().append("CloudCfgManager onFail=").append(e);
            }
        });

        // The fetcher must exist before this call, which reads fetcher.loading. The remote fetch
        // and the local read run on different executors; the local read is skipped once a fetched
        // config has been posted, so the cached one never lands after it.
        requestCloudConfig();
        registerCallbacks();
        loadLocalConfigAsync();
    }

    public final boolean isLoadTimeout() {
        long now = System.currentTimeMillis();
        // abs makes a clock set backwards count as timed out too. Example: with the five-minute
        // window of 300000 ms, a last attempt 120000 ms ago gives false, and one 300000 ms ago
        // gives true.
        boolean isTimeout = Math.abs(now - lastLoadTime) >= retryCacheMillis;
        new StringBuilder()
            .append("loadCloudConfig isTimeOutForLastTime isTimeout=").append(isTimeout)
            .append(",leftTime=").append((now - lastLoadTime - retryCacheMillis) / 1000).append(
                " s");
        return isTimeout;
    }

    public final boolean isLoadSuccessTimeout() {
        long lastSuc = OaidHelper.getCloudCfgSuccessTime();//获取上次成功时间
        long now = System.currentTimeMillis();
        // Example: with the thirty-minute window, a success 10 minutes ago gives 600000 < 1800000,
        // so no fetch is made even if the retry window has passed.
        boolean isTimeOut = Math.abs(now - lastSuc) >= successCacheMillis;
        new StringBuilder()
            .append("loadCloudConfig isTimeOutForLastTimeSuc isTimeout=").append(isTimeOut)
            .append(",leftTime=").append((now - lastSuc - successCacheMillis) / 1000).append(
                " s");
        return isTimeOut;
    }

    public final void registerCallbacks() {
        EventDispatcher.getInstance().addListener(
            7, new EventDispatcher.Listener() {
                @Override
                public void onTrigger(int trigger) {
                    // Posted on the main handler, so the delayed request runs on the main thread.
                    AppEnv.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 触发后延迟6s再尝试拉取
                            requestCloudConfig();
                        }
                    }, 6000);
                }
            });
        app.registerActivityLifecycleCallbacks(
            new android.app.Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    // Every resume asks for a fetch; the gates in requestCloudConfig keep this
                    // from sending a request each time.
                    requestCloudConfig();
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });
    }

    /**
     * Needs init to have created fetcher first. The checks return false with no side effects. Only
     * when every check passes is lastLoadTime stamped, the fetch started and true returned.
     */
    public final boolean requestCloudConfig() {
        if (fetcher.loading) return false;

        if (!NetworkUtils.isConnected(app)) {
            return false;
        }

        if (!isLoadTimeout()) return false;

        if (!isLoadSuccessTimeout()) return false;

        // Stamped at the attempt rather than at success, so a failed fetch is not retried until
        // the retry window passes again.
        lastLoadTime = System.currentTimeMillis();
        fetcher.start();
        return true;
    }

    public final void loadLocalConfigAsync() {
        AppExecutors.getInstance().diskIO().execute(this::readLocalConfig);
    }

    public final synchronized void resetConfig(CloudCfgPojo newCloudCfg) {
        new StringBuilder().append("resetConfig newCloudCfg: ").append(newCloudCfg);
        // Applying on the main thread keeps cloudCfg and the CloudManager update on one thread,
        // whatever thread calls this.
        AppExecutors.getInstance().mainThread().execute(() -> applyConfig(newCloudCfg));
    }

    public final void saveConfig(CloudCfgPojo config) {
        new StringBuilder().append("saveConfig config: ").append(config);
        // The file write runs on the disk executor, off the caller's thread.
        AppExecutors.getInstance().diskIO().execute(() -> writeLocalConfig(config));
    }

    /**
     * The holder class loads on the first getInstance call, which creates the single instance
     * lazily without explicit locking.
     */
    public static class InstanceHolder {
        public static final CloudConfigManager instance = new CloudConfigManager();
    }
}
