package app.keepalive;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.weltevio.iclear.CleanLaunchActivity;
import com.weltevio.iclear.service.BackService;
import com.zeus.daemon.keekalive.jobscheduler.JobKeepAliveService;

import ad.fullscreen.NGAdManager;
import ad.fullscreen.NGConfig;
import agreement.AgreementOverlay;
import app.cloud.CloudConfigManager;
import app.cloud2.CloudManager;
import app.oaid.OaidHelper;
import app.settings.MineTab;
import config.AppConfig;
import config.AppEnv;
import config.AppRuntime;
import prefs.PrefsBase;
import stats.StatEvent;
import stats.StatReporter;
import util.Logger;

/**
 * Starts the app-wide parts when the process starts: built in WiFiApplication.attachBaseContext
 * (marks the cold start for the launch screen), initApp() from onCreate (context holder, install
 * time, cloud switches and config, ad manager, keep-alive, start stat).
 */
public class AppInitializer {
    /** Job ids JobKeepAliveService knows how to schedule. */
    public static final int[] KEEP_ALIVE_JOB_IDS = {203, 204, 205, 206};

    /** The ad policy bundled in assets, used until the policy server has answered. */
    public static final String DEF_AD_CONFIG_FILE = "ad_policy_default.json";

    public final Application app;

    public AppInitializer(Application app) {
        this.app = app;
        CleanLaunchActivity.sAttachTime = System.currentTimeMillis();
        CleanLaunchActivity.isColdStart = true;
    }

    public void logAppEnv(Context context) {
        Logger.info("AppInitializer", "process start, env=" + AppEnv.describe());
    }

    public void initApp() {
        AppRuntime.init(app);
        MineTab.recordInstallTime();
        AppConfig config = AppEnv.getConfig();
        CloudManager.getInstance().setFuncControlStarted(config.isFuncCloudControlStarted());
        CloudConfigManager.getInstance().init();
        NGAdManager.init(app, new NGConfig.NGConfigBuilder()
                .setTtAppId(config.getTtAppId())
                .setTtAppName(config.getTtAppName())
                .setGdtAppId(config.getGdtAppId())
                .setKsAppId(config.getKsAppId())
                .setDefAdConfigFile(DEF_AD_CONFIG_FILE)
                .setHasAgreed(AgreementOverlay.isAgreed())
                .setForMarket(true)
                .setCustomController(new NGConfig.NGCustomController() {
                    @Override
                    public boolean isAgreed() {
                        return AgreementOverlay.isAgreed();
                    }

                    @Override
                    public String getOaid() {
                        return OaidHelper.oaid;
                    }
                })
                .build());
        if (AgreementOverlay.isAgreed()) {
            requestOaid(app);
        }
        if (PrefsBase.getInstance().getBoolean("func_enable_keep_live", false)) {
            startKeepAlive();
        }
        StatReporter.report(StatEvent.app_on_create);
    }

    /**
     * The guard services (through BackService) and the keep-alive jobs.
     */
    public void startKeepAlive() {
        app.startService(new Intent(app, BackService.class));
        for (int id : KEEP_ALIVE_JOB_IDS) {
            JobKeepAliveService.scheduleJob(app, id);
        }
    }

    /**
     * Runs once the user has agreed: the device id the ad SDKs and the promotion upload read.
     */
    public static void initAdSdk(Application app) {
        requestOaid(app);
        NGAdManager.initAdSdk(app, NGAdManager.config);
    }

    /** Asks the OAID SDK for the device id; OaidHelper keeps it. Only after consent. */
    public static void requestOaid(Application app) {
        OaidHelper.requestOaid(app, oaid -> Logger.info("AppInitializer", "oaid=" + oaid));
    }
}
