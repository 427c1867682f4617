package ad;

import android.app.Application;

import ad.fullscreen.AdProvider;
import ad.fullscreen.NGAdManager;
import ad.fullscreen.NGConfig;
import ad.policy.PolicyManager2;
import e4.AdEventTracker;

/** Shared set-up of the scene-ad tests: a clean ad state and the app's config. */
public final class AdsTestSupport {
    private AdsTestSupport() {
    }

    /** Clears what the ad classes keep between runs in one process. */
    public static void reset() {
        NGAdManager.config = null;
        NGAdManager.defaultAppName = null;
        NGAdManager.adSdkInited = false;
        NGAdManager.providers.clear();
        NGAdManager.scenePosIds.clear();
        AdProvider.containers.clear();
        PolicyManager2.setPolicyData(null);
        PolicyManager2.httpClient = null;
        app.ads2.AdLoader.initialized.set(false);
    }

    /** The config AppInitializer builds, for an agreed user. */
    public static NGConfig config() {
        return new NGConfig.NGConfigBuilder()
                .setTtAppId("5001001")
                .setTtAppName("WiFi")
                .setGdtAppId("1100001")
                .setKsAppId("500100001")
                .setDefAdConfigFile(app.keepalive.AppInitializer.DEF_AD_CONFIG_FILE)
                .setHasAgreed(true)
                .setForMarket(true)
                .setCustomController(new NGConfig.NGCustomController() {
                    @Override
                    public boolean isAgreed() {
                        return true;
                    }

                    @Override
                    public String getOaid() {
                        return "";
                    }
                })
                .build();
    }

    /** Starts the ads as the app does, with the policy fetch kept off the network. */
    public static void startAds(Application app) {
        reset();
        AdEventTracker.getInstance().putLong("ad_policy_last_check_time", System.currentTimeMillis());
        NGAdManager.init(app, config());
    }

    /**
     * For tests of the started app (WiFiApplication has run AppInitializer): a returning user who
     * agreed before, so the ad SDKs are up; the ad state left by other tests is cleared.
     */
    public static void returningUser(Application app) {
        prefs.OaidHelper.setAgreed(true);
        NGAdManager.defaultAppName = null;
        NGAdManager.scenePosIds.clear();
        AdProvider.containers.clear();
        PolicyManager2.setPolicyData(null);
        AdEventTracker.getInstance().putLong("ad_policy_last_check_time", System.currentTimeMillis());
        NGAdManager.initAdSdk(app, NGAdManager.config);
    }

    /** The first stand-in ad view under the view, or null. */
    public static adstandin.StandInAdView findAd(android.view.View v) {
        if (v instanceof adstandin.StandInAdView) return (adstandin.StandInAdView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                adstandin.StandInAdView f = findAd(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
