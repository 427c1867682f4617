package ad.fullscreen;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.kwad.sdk.api.KsAdSDK;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;

import ad.policy.AdSource;
import app.ads.GdtSdkInitializer;
import app.ads.KsSdkInitializer;
import app.ads.TtSdkInitializer;
import app.ads2.AdLoader;
import app.ads2.AdResultListener;
import app.ads2.LoadCallback;
import app.adlisteners.AdShowListener;
import e4.AdEventTracker;
import callback.AdCallback;
import util.Logger;

public class NGAdManager {
    public static NGConfig config = null;
    public static String defaultAppName;

    /**
     * Keyed by AdSource.adSrcName and filled only by initAdSdk, so it stays empty until then.
     */
    public static final HashMap<String, AdProvider> providers = new HashMap<>(4);
    public static final AdProvider gdtProvider = new GdtAdLoader();
    public static final AdProvider ttProvider = new ScanFragment();
    public static final BaiduAdProvider baiduProvider = new BaiduAdProvider();
    public static final FullScreenAdLoader ksProvider = new FullScreenAdLoader();

    //按scene 保存flowId（container）
    //可以通过scene找到对应的flowId，进而找到对应的容器（广告）
    public static final HashMap<String, String> scenePosIds = new HashMap<>(NGAdManager.MAX_HOLD_SIZE);

    public static volatile boolean adSdkInited = false;

    public static HashMap getProviders() {
        return providers;
    }

    public static AdContainer getContainer(String containerId) {
        AdContainer container = findContainer(containerId);
        return container;
    }

    public static String bindScene(String scene, String containerId) {
        return putScene(scene, containerId);
    }

    public static boolean hasScene(String scene) {
        return scenePosIds.containsKey(scene);
    }

    /**
     * All providers share one cache, so the first provider asked can answer. With no providers
     * registered, this returns null even if containers are cached.
     */
    public static AdContainer findContainer(String containerId) {
        AdContainer container = null;
        Collection<AdProvider> providers = NGAdManager.providers.values();

        for (AdProvider provider : providers) {
            container = provider.getContainer(containerId);
            if (container != null) break;
        }

        return container;
    }

    /**
     * Removes the binding even when its container has already been evicted. Returns null for a
     * scene with no binding.
     */
    public static String popScene(String scene) {
        String ret = scenePosIds.get(scene);
        scenePosIds.remove(scene);
        return ret;
    }

    /**
     * config must be set here before requestAd, which reads config.customController. The SDKs
     * start now only if agreed or not for market. Otherwise initAdSdk has to be called later.
     */
    public static void init(Application application, NGConfig ngConfig) {
        Logger.info("NGAdManager init ngConfig=" + ngConfig);

        NGAdManager.config = ngConfig;
        AdLoader.init(application);

        if (ngConfig.hasAgreed || !ngConfig.isForMarket) {
            initAdSdk(application, ngConfig);
        }
    }

    public static void initAdSdk(Application application, NGConfig config) {
        Logger.info("NGAdManager initADSdk ============isInitAdSdk=" + adSdkInited);
        if (NGAdManager.adSdkInited) return;

        // The flag is set before the SDKs start, so a failed init is never retried.
        NGAdManager.adSdkInited = true;

        //广告sdk初始化
        TtSdkInitializer.init(application, config);
        GdtSdkInitializer.init(application, config);

        // An empty value, null, or the literal text "null" skips Kuaishou entirely.
        boolean ksSuc = !TextUtils.isEmpty(config.getKsAppId()) && !config.getKsAppId().equals("null");
        if (ksSuc) {
            try {
                // touches the Kuaishou SDK class before initializing it
                int ksSdkProbe = KsAdSDK.a;
                ksSuc = KsSdkInitializer.initSdk(application, config);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                ksSuc = false;
            }
        }

        Logger.info("NGAdManager init ksSuc=" + ksSuc);
        // onSuccess below locks the same map while it looks up a container.
        synchronized (providers) {
            providers.put("ttsdk", ttProvider);
            providers.put("gdtsdk", gdtProvider);
            providers.put("bdsdk", baiduProvider);

            // Registered only after a successful init, so no source is sent to a Kuaishou SDK that
            // failed to start.
            if (ksSuc) providers.put("kssdk", ksProvider);

        }
    }

    // type 3: show the container kept earlier for the scene;
    // bit 1: show once loaded; bit 2: keep the loaded container for the scene
    public static void requestAd(Context context, AdCallback adCallback,
                                 String scene, String scene2, int type,
                                 LinearLayout viewContainer, AdShowListener evLister,
                                 ShowCallback listener) {
        if (!config.customController.isAgreed()) {
            listener.onNoAd();
            return;
        }

        // A null context returns without calling listener.
        if (context == null) {
            return;
        }

        // Type 3 only uses the container kept for the scene and never loads. The binding is used
        // up whether or not a container is found.
        if (type == 3) {
            AdContainer ret = findContainer(popScene(scene));

            if (ret != null) {
                if (evLister != null) ret.setInteractionListener(evLister);

                listener.onContainerReady(ret);
                ret.show(viewContainer);
            } else {
                listener.onNoAd();
            }
            return;
        } else if (type == 1) {
            // Type 1 uses a kept container if one exists. Otherwise it falls through to a fresh
            // load.
            AdContainer ret = findContainer(popScene(scene));

            if (ret != null) {
                if (evLister != null) ret.setInteractionListener(evLister);
                listener.onContainerReady(ret);
                ret.show(viewContainer);
                return;
            }
        }

        AdEventTracker.getInstance().logEvent("ad_scene_request", scene);

        // A weak reference keeps a pending load from holding the context alive. It can be null by
        // the time a provider loads, and the provider must cope with that.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        AdLoader.getLoader().loadAd(scene, scene2, new AdResultListener() {
            @Override
            public void onLoaded(AdSource source, String flowId, final LoadCallback loadCallback) {
                Logger.debug("onSuccess1", source);

                if (getProviders().containsKey(source.adSrcName)) {
                    AdProvider provider = (AdProvider) getProviders().get(source.adSrcName);

                    if (provider != null) {
                        provider.loadAd(contextRef.get(), adCallback, source, flowId, new AdLoadCallback() {
                            @Override
                            public void onNoAd() {
                                Logger.debug("onNoAd1");
                                loadCallback.onFailed(0, "onNoAd");
                            }

                            @Override
                            public void onAdLoad(String containerId) {
                                Logger.debug("onAdLoad1");
                                loadCallback.onSuccess(containerId);
                            }
                        });
                    }
                } else {
                    loadCallback.onFailed(0, "onNoAd");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Logger.debug("onFailed1", code, message);

                try {
                    Logger.info("listener onNoAd");
                    listener.onNoAd();
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }, new LoadCallback() {
            @Override
            public void onSuccess(String containerId) {
                Logger.debug("onSuccess2");
                synchronized (getProviders()) {
                    AdEventTracker.getInstance().logEvent("ad_scene_response");
                    AdContainer container = getContainer(containerId);

                    if (container != null) {
                        Logger.info("container is NOT null, so type is ", type);
                        // Views are added on the main thread.
                        adCallback.post(() -> {
                        try {
                            listener.onContainerReady(container);
                            // When both bits are set, bit 2 wins and the container is only kept.
                            // Type 0 still gets onContainerReady but is neither kept nor shown.
                            if ((type & 2) == 2) {
                                Logger.debug("container just save");
                                bindScene(scene, containerId);
                            } else if ((type & 1) == 1) {
                                Logger.debug("container show in", viewContainer);
                                if (evLister != null) container.setInteractionListener(evLister);
                                container.show(viewContainer);
                            }else{
                                Logger.debug("container dont known");
                            }

                        } catch (Exception e) {
                            // Exceptions thrown by onContainerReady or show are logged and not
                            // passed on.
                            Logger.error(e);
                        }
                        });
                    }else{
                        // The container may already have been evicted from the shared 16-entry
                        // cache.
                        listener.onNoAd();
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Logger.debug("onFailed2", code, message);
                listener.onNoAd();
            }
        });
    }

    /**
     * Type 1 reuses the container kept for the scene if one exists, otherwise it loads and shows.
     */
    public static void loadAndShow(Context context, AdCallback adCallback,
                                   String scene, String scene2,
                                   LinearLayout viewContainer, ShowCallback listener) {
        int type = 1;
        requestAd(context, adCallback, scene, scene2, type,viewContainer, null, listener);
    }

    private static final int MAX_HOLD_SIZE = 16;

    /**
     * Returns the ID previously bound to the scene, or null. The earlier container stays cached.
     * The map's capacity of 16 is only an initial size, so bindings are not capped.
     */
    public static String putScene(String scene, String containerId) {
        return scenePosIds.put(scene, containerId);
    }
}
