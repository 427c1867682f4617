package ad.fullscreen;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.util.UUID;

import ad.policy.AdSource;
import app.adlisteners.AdShowListener;
import callback.AdCallback;
import util.Logger;

/**
 * Containers are cached only once the SDK reports the ad loaded, so an ID passed to onAdLoad can
 * be found until it is evicted.
 */
public class BaiduAdProvider extends AdProvider {
    @Override
    public void loadAd(Context context,AdCallback adCallback, AdSource srcConfig, String containerId, AdLoadCallback callback) {
        // 广告类型
        String type = srcConfig.adSrcType;
        // 广告位ID
        String posId = srcConfig.adSrcPosId;
        String bdAppId = srcConfig.adAppId;
        Logger.debug("bd loadAdWithPosId", type, posId);


        // A null context also covers a weak context reference that was cleared before the load
        // started.
        if (adCallback == null || context == null) {
            if (callback != null) callback.onNoAd();
            return;
        }

        // Types other than splash and inter are no ad.
        if ("splash".equals(type)) {
            loadSplashAd(context, callback, bdAppId, posId);
        } else if ("inter".equals(type)) {
            loadInterstitialAd(context, adCallback, callback, bdAppId, posId);
        } else {
            // full_screen_video and others are not handled by this provider
            if (callback != null) callback.onNoAd();
        }
    }

    /**
     * Each load gets a fresh random container ID, so repeated loads never overwrite each other in
     * the cache.
     */
    public final void loadInterstitialAd(Context activity, AdCallback adCallback, AdLoadCallback loadCallback, String sid, String adCode) {
        Logger.info("bd loadInterstitialAd=appId=" + sid + ",posId=" + adCode + ",activity=" + activity);
        String containerId = UUID.randomUUID().toString();

        AdContainer container = new AdContainer() {
            @Override
            public View createView() {
                return null;
            }

            @Override
            public void show(LinearLayout adContainerView) {
                Object adRef = getAd();
                Logger.info("bd loadInterstitialAd=showIn=" + adRef);
                if (adRef instanceof InterstitialAd) {
                    ((InterstitialAd) adRef).showAd();
                }
            }

            @Override
            public void destroy2() {
                Object adRef = getAd();
                if (adRef instanceof InterstitialAd) {
                    ((InterstitialAd) adRef).destroy();
                }
            }
        };

        final InterstitialAd interstitialAd = new InterstitialAd(activity, adCode);
        interstitialAd.setAppSid(sid);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                Logger.info("bd loadInterstitialAd=onAdReady=");
                // setAd happens only here, so a show before onAdReady finds no ad.
                container.setAd(interstitialAd);
                cacheContainer(containerId, container);
                loadCallback.onAdLoad(containerId);
            }

            @Override
            public void onAdPresent() {
                // Show, click and dismiss go to the AdShowListener set through requestAd's
                // evLister and are posted through adCallback. With no listener set, they are
                // dropped.
                AdShowListener listener = container.getInteractionListener();
                Logger.info("bd loadInterstitialAd=onAdPresent=" + listener);
                if (listener != null) adCallback.post(() -> listener.onShow());
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                AdShowListener listener = container.getInteractionListener();
                Logger.info("bd loadInterstitialAd=onAdClick=" + listener);
                if (listener != null) adCallback.post(() -> listener.onLoaded());
            }

            @Override
            public void onAdDismissed() {
                AdShowListener listener = container.getInteractionListener();
                Logger.info("bd loadInterstitialAd=onAdDismissed=" + listener);
                if (listener != null) adCallback.post(() -> listener.onClose());
            }

            @Override
            public void onAdFailed(String s) {
                Logger.info("bd loadInterstitialAd=onAdFailed=s=" + s);
                // A failed load reaches NGAdManager only through this call.
                loadCallback.onNoAd();
            }
        });

        Logger.info("bd loadInterstitialAd===startload===1111==threadName=" + Thread.currentThread().getName());
        interstitialAd.loadAd();
        Logger.info("bd loadInterstitialAd===startload===2222==");
    }

    public final void loadSplashAd(Context context, AdLoadCallback loadCallback, String appId, String posId) {
        Logger.info("bd loadSplashAd=appId=" + appId + ",posId=" + posId);
        // 创建开屏容器
        String containerId = UUID.randomUUID().toString();
        AdContainer container = new AdContainer() {

            @Override
            public View createView() {
                return null;
            }

            @Override
            public void show(LinearLayout adContainerView) {
                // A null view shows nothing. The ad is read now but shown 100 ms later through the
                // view's message queue.
                if (adContainerView != null) {
                    final Object adRef = getAd();

                    adContainerView.postDelayed(() -> showSplash(adRef, adContainerView), 100L);
                }
            }

            @Override
            public void destroy2() {
                Object adRef = getAd();
                if (adRef instanceof SplashAd) {
                    ((SplashAd) adRef).destroy();
                }
            }

            private void showSplash(Object adRef, final LinearLayout adContainer) {
                if (adRef instanceof SplashAd) ((SplashAd) adRef).show(adContainer);
            }
        };

        // 创建开屏广告
        // 开屏广告
        SplashInteractionListener splashListener = new SplashInteractionListener() {

            // Splash events go to the AdInteractionListener, not to the AdShowListener the
            // interstitial uses.
            @Override
            public void onAdDismissed() {
                Logger.debug("bd splash onAdDismissed");
                if (container.getAdListener() != null) {
                    container.getAdListener().onDismiss();
                }
            }

            @Override
            public void onADLoaded() {
                Logger.debug("bd splash onADLoaded");
                // The ad was set before load, so the cached container already holds it.
                cacheContainer(containerId, container);
                loadCallback.onAdLoad(containerId);
            }

            @Override
            public void onAdPresent() {
                Logger.debug("bd splash onAdPresent");
                if (container.getAdListener() != null) {
                    container.getAdListener().onShow();
                }
            }

            @Override
            public void onAdFailed(String arg0) {
                Logger.debug("bd splash onAdFailed", arg0);
                loadCallback.onNoAd();
                if (container.getAdListener() != null) {
                    container.getAdListener().onDismiss();
                }
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onAdClick() {
                Logger.debug("bd splash onAdClick");
                if (container.getAdListener() != null) {
                    container.getAdListener().onClick();
                }
            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }
        };

        SplashAd splashAd = new SplashAd(context, posId, splashListener);
        // Set before load so that onADLoaded caches a container that already has its ad.
        container.setAd(splashAd);

        try {
            Logger.trace("load splash real");
            splashAd.setAppSid(appId);
            splashAd.load();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
