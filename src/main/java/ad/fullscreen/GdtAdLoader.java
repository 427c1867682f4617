/*
 * Loads one GDT ad for an AdSource and wraps it in an AdContainer whose show, createView and
 * destroy2 display and release that ad type. loadAd picks a branch by source type (splash,
 * full_screen_video, big_image, inter, banner), builds the container, creates the SDK ad object
 * with a listener, stores the ad and starts the fetch. On a fill the container is cached under a
 * fresh random key before the AdLoadCallback hears onAdLoad(key). A no-fill, a null callback, a
 * null context or an unknown type ends in onNoAd, and so does a non-Activity context for the
 * Activity-bound types. Display happens later, when the caller hands the container a LinearLayout.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import app.adlisteners.AdShowListener;
import ad.policy.AdSource;
import download.DownloadConfirmCallback;
import callback.AdCallback;
import common.AssetLoader;
import util.Logger;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONObject;

/**
 * cacheContainer, used by every branch and by the banner and native listeners, is inherited from
 * AdProvider.
 */
public class GdtAdLoader extends AdProvider {

    /**
     * @param context  - 上下文
     * @param callback - 回调
     * @param adSource - 广告类型
     * @param listener - 监听
     */
    @Override
    public void loadAd(final Context context, final AdCallback callback, final AdSource adSource, String adSize, final AdLoadCallback listener) {
        // adSrcType selects the branch below, and posId is the placement id passed to each SDK ad
        // constructor and written into failure logs.
        final String adType = adSource.adSrcType;
        final String posId = adSource.adSrcPosId;

        Logger.info("gdt loadAdWithPosId", adType, posId);
        // Without a callback no task can be posted, so the load fails at once and synchronously,
        // and only if a listener was given.
        if (callback == null) {
            if (listener != null) {
                listener.onNoAd();
            }

            return;
        }

        // A new key is made for each load. The container is cached under it, and the same string
        // is what onAdLoad reports, tying the report to this container.
        final String key = UUID.randomUUID().toString();

        //启动页广告
        if ("splash".equals(adType) && context != null) {

            Logger.debug("gdt loadAdWithPosId", "good");

            // Splash is fetched without display (fetchAdOnly below), so show performs the display
            // later into the layout it is given.
            final AdContainer container = new AdContainer() {
                @Override
                public void show(final LinearLayout adContainer) {
                    // A null layout leaves nothing to render into, so show does nothing.
                    if (adContainer == null) {
                        return;
                    }

                    // The ad is read once when show is called; the delayed task, run 100 ms later
                    // on the layout, uses that object.
                    final Object adObject = getAd();
                    adContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (adObject instanceof SplashAD) {
                                // The download confirmation listener is attached only when
                                // AssetLoader enables it; the same check appears in every branch's
                                // show path.
                                if (AssetLoader.isDownloadConfirmEnabled()) {
                                    ((SplashAD) adObject).setDownloadConfirmListener(DownloadConfirmCallback.listener);
                                }

                                ((SplashAD) adObject).showAd(adContainer);
                            }
                        }
                    }, 100);
                }

                // No standalone view: the splash draws straight into the layout passed to show.
                @Override
                public View createView() {

                    return null;
                }

                // Nothing is released for a splash ad.
                @Override
                public void destroy2() {

                }
            };

            // SplashAD needs an Activity. Any other context is reported as no ad through a posted
            // task, and only when a listener exists; no SDK object is created.
            if (!(context instanceof Activity)) {
                if (listener != null) {
                    callback.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onNoAd();
                        }
                    });
                }

                return;
            }

            SplashAD adObject = new SplashAD((Activity) context, posId, new SplashADListener() {
                @Override
                public void onADClicked() {
                    Logger.info("gdt splash onADClicked");
                    // Each splash event reaches the container's ad listener only if one is set;
                    // otherwise it is only logged.
                    if (container.getAdListener() != null) {
                        container.getAdListener().onClick();
                    }
                }

                @Override
                public void onADDismissed() {
                    Logger.info("gdt splash onADDismissed");
                    if (container.getAdListener() != null) {
                        container.getAdListener().onDismiss();
                    }
                }

                @Override
                public void onADExposure() {
                    Logger.info("gdt splash onADExposure");
                    if (container.getAdListener() != null) {
                        container.getAdListener().onShow();
                    }
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    Logger.info("gdt splash onADLoaded", expireTimestamp);

                    // Caching before onAdLoad means the key handed to the listener already maps to
                    // this container. Unlike the banner and native paths, the report is made
                    // directly from the SDK callback and is not posted.
                    cacheContainer(key, container);
                    listener.onAdLoad(key);
                }

                @Override
                public void onADPresent() {
                    Logger.info("gdt splash onADPresent");
                }

                @Override
                public void onADTick(long l) {
                    Logger.info("gdt splash onADTick", l);
                }

                @Override
                public void onNoAD(AdError adError) {
                    // A splash no-fill is reported both as onNoAd and, when an ad listener is set,
                    // as onDismiss.
                    Logger.info("gdt splash onNoAD=posid=" + posId, adError.getErrorCode(), adError.getErrorMsg());

                    // A splash no-fill is reported as no ad, and to the container's ad listener as
                    // onDismiss.
                    listener.onNoAd();
                    if (container.getAdListener() != null) {
                        container.getAdListener().onDismiss();
                    }
                }
            });
            // The ad is stored before the fetch starts, so once onADLoaded reports the key, show's
            // getAd returns this SplashAD.
            container.setAd(adObject);

            //只拉取广告，展示在 show 中进行
            try {
                Logger.warn("load splash real");
                // An exception from the fetch is only logged; this catch sends no onNoAd.
                adObject.fetchAdOnly();
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }
        //全屏视频广告
        else if ("full_screen_video".equals(adType) && context != null) {
            // The full-screen container embeds nothing; show uses the layout only to reach its
            // Activity, and failures go to the container's controller.
            final AdContainer container = new AdContainer() {
                @Override
                public View createView() {

                    return null;
                }

                @Override
                public void destroy2() {
                    // Releasing both destroys and closes the interstitial, in that order.
                    Object obj = getAd();
                    if (obj instanceof UnifiedInterstitialAD) {
                        final UnifiedInterstitialAD unifiedInterstitialAD = (UnifiedInterstitialAD) obj;
                        unifiedInterstitialAD.destroy();
                        unifiedInterstitialAD.close();
                    }
                }

                @Override
                public void show(LinearLayout showIn) {
                    Logger.debug("gdt full screen show in start");
                    // A layout outside an Activity cannot host the full-screen ad, so the
                    // controller, if present, gets onFail.
                    if (!(showIn.getContext() instanceof Activity)) {
                        Logger.debug("gdt full screen show in return");
                        if (getController() != null) getController().onFail();
                        return;
                    }

                    final WeakReference<Activity> reference = new WeakReference<Activity>((Activity) showIn.getContext());

                    Object obj = getAd();
                    if (obj instanceof UnifiedInterstitialAD) {
                        final UnifiedInterstitialAD unifiedInterstitialAD = (UnifiedInterstitialAD) obj;
                        // The Activity must still exist and not be finishing; otherwise the
                        // controller gets onFail instead of a show.
                        if (reference.get() != null && !reference.get().isFinishing()) {
                            Logger.warn("gdt show full screen video");
                            if (AssetLoader.isDownloadConfirmEnabled()) {
                                unifiedInterstitialAD.setDownloadConfirmListener(DownloadConfirmCallback.listener);
                            }

                            unifiedInterstitialAD.showFullScreenAD(reference.get());
                        } else {
                            if (getController() != null) getController().onFail();
                        }
                    } else {
                        // Reached when no UnifiedInterstitialAD is stored yet, for example if show
                        // runs before a load succeeded.
                        if (getController() != null) getController().onFail();
                    }
                }
            };

            // UnifiedInterstitialAD needs an Activity. Other contexts get a posted onNoAd when a
            // listener exists, and the method returns before any load.
            if (!(context instanceof Activity)) {
                if (listener != null) {
                    callback.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onNoAd();
                        }
                    });
                }

                return;
            }

            // Only receive, no-fill and close are forwarded; the remaining SDK callbacks are
            // empty.
            UnifiedInterstitialAD adObject = new UnifiedInterstitialAD((Activity) context, posId, new UnifiedInterstitialADListener() {

                @Override
                public void onADClicked() {

                }

                @Override
                public void onADReceive() {
                    // The container is cached before onAdLoad so the reported key resolves to it.
                    // The report is made directly on the SDK callback, as is onNoAd below.
                    cacheContainer(key, container);
                    listener.onAdLoad(key);
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    listener.onNoAd();
                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClosed() {
                    // A closed full-screen ad is reported to the controller as onFinish, if a
                    // controller is set.
                    if (container.getController() != null) {
                        container.getController().onFinish();
                    }
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }
            });

            // Fallback video duration bounds, the same values optInt returns when a key is
            // missing. For example, args {"min_duration":3} give min 3 and max 5.
            int min = 1;
            int max = 5;

            // If adSrcArgs is null, optInt throws a NullPointerException. The catch logs it and
            // both bounds keep 1 and 5.
            try {
                Logger.info("get ext args:", adSource.adSrcArgs);
                JSONObject args = adSource.adSrcArgs;
                min = args.optInt("min_duration", 1);
                max = args.optInt("max_duration", 5);

                Logger.info("min duration:", min);
                Logger.info("max duration:", max);

            } catch (Exception e) {
                Logger.error(e);
            }


            // The ad is stored before loading starts, so show finds it as soon as onADReceive
            // reports the key.
            container.setAd(adObject);
            adObject.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(true).build());
            // The bounds are passed on as parsed; nothing here checks that min does not exceed
            // max.
            adObject.setMinVideoDuration(min);
            adObject.setMaxVideoDuration(max);
            // The outcome arrives later through onADReceive or onNoAD in the listener above.
            adObject.loadFullScreenAD();
        }
        //大图广告
        else if ("big_image".equals(adType) && context != null) {
            // For big_image, createView and show both work on the NativeExpressADView that
            // NativeExpressListener stores on load; until then getAd is null.
            final AdContainer container = new AdContainer() {

                @Override
                public void destroy2() {
                    if (getAd() instanceof NativeExpressADView) {
                        NativeExpressADView expressADView = (NativeExpressADView) getAd();
                        expressADView.destroy();
                    }
                }

                @Override
                public View createView() {
                    // This returns null before a load completes, since casting a null ad yields
                    // null.
                    return (View) getAd();
                }

                @Override
                public void show(final LinearLayout showIn) {
                    Logger.debug("gdt express showIn", showIn, getAd());

                    // Nothing is shown unless the loaded express view is stored; the else branch
                    // only logs.
                    if (getAd() instanceof NativeExpressADView) {
                        Logger.debug("gdt express 1");
                        final NativeExpressADView expressView = (NativeExpressADView) getAd();
                        // All view work runs in a task posted through the callback, not inside
                        // show itself.
                        callback.post(new Runnable() {
                            @Override
                            public void run() {
                                Logger.debug("gdt native express ad detail:", expressView.getBoundData().getTitle(), expressView.getBoundData().getDesc());

                                if (AssetLoader.isDownloadConfirmEnabled()) {
                                    expressView.setDownloadConfirmListener(DownloadConfirmCallback.listener);
                                }

                                // A media listener is attached only for video ads, and only its
                                // onVideoStart does anything (logging).
                                if (expressView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                                    expressView.setMediaListener(new NativeExpressMediaListener() {
                                        @Override
                                        public void onVideoInit(NativeExpressADView nativeExpressADView) {

                                        }

                                        @Override
                                        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                                        }

                                        @Override
                                        public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {

                                        }

                                        @Override
                                        public void onVideoStart(NativeExpressADView nativeExpressADView) {
                                            Logger.debug("gdt express ad onVideoStart");
                                        }

                                        @Override
                                        public void onVideoPause(NativeExpressADView nativeExpressADView) {

                                        }

                                        @Override
                                        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                                        }

                                        @Override
                                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                                        }

                                        @Override
                                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                                        }

                                        @Override
                                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                                        }

                                        @Override
                                        public void onVideoCached(NativeExpressADView nativeExpressADView) {

                                        }
                                    });
                                }

                                try {
                                    // Existing children are removed so the layout holds only this
                                    // ad.
                                    if(showIn.getChildCount() > 0){
                                        showIn.removeAllViews();
                                    }

                                    // The ad takes the layout's full width and its own height.
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                    showIn.addView(expressView, layoutParams);

                                    // render is called after the view is attached. A failure in
                                    // adding or rendering is only logged, and no failure callback
                                    // is made.
                                    expressView.render();
                                    Logger.debug("gdt express ad render fine");
                                } catch (Exception ex) {
                                    Logger.error(ex);
                                }
                            }
                        });
                    } else {
                        Logger.debug("gdt express 2", getAd() == null ? null : getAd().getClass().getName());
                    }
                }
            };

            // The width comes from the adSize JSON "w" field; for example, {"w":320,"h":50} gives
            // 320.
            int adWidth = 0;
            if (!TextUtils.isEmpty(adSize)) {
                try {
                    JSONObject adSizeObj = new JSONObject(adSize);
                    adWidth = adSizeObj.optInt("w", 0);
                    adSizeObj.optInt("h", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A missing, empty, malformed, zero or negative width falls back to MATCH_PARENT.
            if (adWidth <= 0) {
                adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            // The height is always WRAP_CONTENT, so the ad sizes its own height.
            ADSize size = new ADSize(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Unlike the other types, there is no Activity check here. NativeExpressListener
            // stores the loaded view on the container, caches it under the key and posts the load
            // report.
            NativeExpressAD adObject = new NativeExpressAD(context, size, posId, new NativeExpressListener(this, callback, container, key, listener, posId));
            // The listener uses only the first view in the returned list.
            adObject.loadAD(1);
        }
        //插屏广告
        else if ("inter".equals(adType) && context != null) {
            final UnifiedInterstitialAD adObject;
            // The interstitial is shown as a popup over an Activity, so the container has no view
            // of its own.
            final AdContainer container = new AdContainer() {
                @Override
                public void destroy2() {
                    if (getAd() instanceof UnifiedInterstitialAD) {
                        ((UnifiedInterstitialAD) getAd()).destroy();
                    }
                }

                @Override
                public View createView() {

                    return null;
                }

                @Override
                public void show(LinearLayout showIn) {
                    Logger.debug("gdt inter showIn", showIn);

                    // Outside an Activity, show logs and returns without any failure callback.
                    if (!(showIn.getContext() instanceof Activity)) {
                        Logger.info("gdt inter go re");
                        return;
                    }
                    Logger.info("gdt inter go go");

                    // The Activity is held weakly because the posted task may run later; it is
                    // checked again when the task runs, and the show is skipped if the Activity is
                    // gone or finishing.
                    final WeakReference<Activity> reference = new WeakReference<Activity>((Activity) showIn.getContext());
                    if (getAd() instanceof UnifiedInterstitialAD) {
                        final UnifiedInterstitialAD interstitial = (UnifiedInterstitialAD) getAd();
                        callback.post(new Runnable() {
                            @Override
                            public void run() {
                                if (reference.get() == null || reference.get().isFinishing()) {
                                    Logger.info("gdt inter go go2");
                                    return;
                                }
                                Logger.info("gdt inter go go1");

                                if (AssetLoader.isDownloadConfirmEnabled()) {
                                    interstitial.setDownloadConfirmListener(DownloadConfirmCallback.listener);
                                }

                                try {
                                    // An exception from showing the popup is only printed.
                                    interstitial.showAsPopupWindow(reference.get());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Logger.info("gdt inter go go3", getAd() == null ? null : getAd().getClass().getName());
                    }


                }

            };

            // An Activity is required. Other contexts get a posted onNoAd when a listener exists,
            // and nothing is loaded.
            if (!(context instanceof Activity)) {
                if (listener != null) {
                    callback.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onNoAd();
                        }
                    });
                }

                return;
            }

            // Receive caches the container and then calls onAdLoad directly. Exposure, close and
            // click each post a call to the container's interaction listener when one is set.
            adObject = new UnifiedInterstitialAD((Activity) context, posId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    Logger.warn("gdt inter ad onADReceive");

                    cacheContainer(key, container);
                    listener.onAdLoad(key);

                }

                @Override
                public void onVideoCached() {
                    Logger.info("gdt inter ad onVideoCached");
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    if (adError != null) {
                        Logger.warn("gdt inter ad onNoAD=posid=" + posId, adError.getErrorCode(), adError.getErrorMsg());
                    }

                    listener.onNoAd();
                }

                @Override
                public void onADOpened() {
                    Logger.info("gdt inter ad onADOpened");
                }

                @Override
                public void onADLeftApplication() {
                    Logger.info("gdt inter ad onADLeftApplication");
                }

                @Override
                public void onADExposure() {
                    Logger.info("gdt inter ad onADExposure");
                    if (container != null && container.getInteractionListener() != null) {
                        // The listener is read when the event arrives, so the posted task calls
                        // that listener even if the container's listener changes before the task
                        // runs.
                        final AdShowListener showListener = container.getInteractionListener();
                        callback.post(new Runnable() {
                            @Override
                            public void run() {
                                showListener.onShow();
                            }
                        });
                    }
                }

                @Override
                public void onADClosed() {
                    Logger.info("gdt inter ad onADClosed");

                    if (container.getInteractionListener() != null) {
                        final AdShowListener showListener = container.getInteractionListener();
                        callback.post(new Runnable() {
                            @Override
                            public void run() {
                                showListener.onClose();
                            }
                        });
                    }
                }

                @Override
                public void onADClicked() {
                    Logger.info("gdt inter ad onADClicked");
                    if (container != null && container.getInteractionListener() != null) {
                        final AdShowListener showListener = container.getInteractionListener();
                        callback.post(new Runnable() {
                            @Override
                            public void run() {
                                // A click is reported as onLoaded, the same mapping the banner and
                                // native click tasks use.
                                showListener.onLoaded();
                            }
                        });
                    }
                }


            });
            // The ad is stored before loadAD so show can find it after the key is reported.
            container.setAd(adObject);
            adObject.loadAD();


        }
        //banner广告
        else if ("banner".equals(adType) && context != null) {
            final UnifiedBannerView adObject;

            // The banner container embeds the UnifiedBannerView itself: createView returns it and
            // show adds it to the layout.
            final AdContainer container = new AdContainer() {
                @Override
                public void destroy2() {
                    if (getAd() instanceof UnifiedBannerView) {
                        ((UnifiedBannerView) getAd()).destroy();
                    }
                }

                @Override
                public View createView() {
                    if (getAd() instanceof UnifiedBannerView) {
                        return (UnifiedBannerView) getAd();
                    }

                    return null;
                }

                @Override
                public void show(LinearLayout showIn) {
                    Logger.debug("gdt banner showIn", showIn);

                    // Outside an Activity the banner is not shown, and no failure is reported.
                    if (!(showIn.getContext() instanceof Activity)) {
                        return;
                    }

                    final WeakReference<Activity> reference = new WeakReference<Activity>((Activity) showIn.getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (getAd() instanceof UnifiedBannerView) {
                        UnifiedBannerView unifiedBannerView = (UnifiedBannerView) getAd();
                        // If the Activity is gone or finishing, the banner is not added.
                        if (reference.get() == null || reference.get().isFinishing()) {
                            return;
                        }

                        // Existing children are removed so the layout holds only this banner.
                        if(showIn.getChildCount() > 0){
                            showIn.removeAllViews();
                        }

                        if (AssetLoader.isDownloadConfirmEnabled()) {
                            unifiedBannerView.setDownloadConfirmListener(DownloadConfirmCallback.listener);
                        }

                        // Unlike big_image, the view is added directly in show rather than in a
                        // posted task.
                        showIn.addView(unifiedBannerView, layoutParams);
                    }
                }
            };

            if (!(context instanceof Activity)) {
                if (listener != null) {
                    callback.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onNoAd();
                        }
                    });
                }

                return;
            }

            // BannerAdListener caches the container under the key on receive and posts the load,
            // fail and interaction tasks.
            adObject = new UnifiedBannerView((Activity) context, posId, new BannerAdListener(GdtAdLoader.this, callback, container, key, listener, posId));
            // The ad is stored before loadAD so createView and show find the banner once its key
            // is reported.
            container.setAd(adObject);
            adObject.loadAD();
        } else {
            // Reached for an unknown type or a null context; onNoAd is called directly rather than
            // posted.
            Logger.warn("gdt loadAdWithPosId", "error");
            listener.onNoAd();
        }

    }
}
