package ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;

import ad.fullscreen.AdContainer;
import ad.fullscreen.AdController;
import ad.fullscreen.FinishCallback;
import ad.fullscreen.NGAdManager;
import ad.fullscreen.ShowCallback;
import app.adlisteners.AdInteractionListener;
import app.adlisteners.AdShowListener;
import callback.MessageCallback;
import util.Logger;

/**
 * The builder a screen uses to ask for the ad of one scene. It maps to NGAdManager.requestAd:
 * preloadOnly or no container keeps the loaded ad for the scene (type 2), fromCache shows the ad
 * kept for the scene (type 3), a container loads and shows in it (type 1). Every callback runs on
 * the main thread.
 */
public class AdLoader implements MessageCallback {

    /** One screen callback. */
    public interface AdCallback {
        void call();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Context context;
    public String scene;
    public String reqArgs;
    public LinearLayout container;
    public boolean preloadOnly;
    public boolean fromCache;
    public boolean released;
    public FinishCallback finishCallback;
    public AdContainer adContainer;

    public AdCallback onLoaded, onSuccess, onFailed, onClosed, onClicked, onShow, onComplete,
            onDismiss, onSkip;

    public AdLoader(Context context) {
        this.context = context;
    }

    public static AdLoader with(Context context) {
        return new AdLoader(context);
    }

    public static AdLoader create(Activity activity) {
        return new AdLoader(activity);
    }

    public AdLoader scene(String scene) {
        this.scene = scene;
        return this;
    }

    public AdLoader setScene(String scene) {
        return scene(scene);
    }

    public AdLoader reqArgs(String reqArgs) {
        this.reqArgs = reqArgs;
        return this;
    }

    public AdLoader setReqArgs(String reqArgs) {
        return reqArgs(reqArgs);
    }

    public AdLoader container(LinearLayout container) {
        this.container = container;
        return this;
    }

    public AdLoader setContainer(LinearLayout container) {
        return container(container);
    }

    /** A neutral step kept for the callers' chains. */
    public AdLoader prepare() {
        return this;
    }

    public AdLoader preloadOnly() {
        this.preloadOnly = true;
        return this;
    }

    public AdLoader fromCache() {
        this.fromCache = true;
        return this;
    }

    public AdLoader setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        return this;
    }

    public AdLoader onLoaded(AdCallback cb) { onLoaded = cb; return this; }
    public AdLoader onSuccess(AdCallback cb) { onSuccess = cb; return this; }
    public AdLoader onFailed(AdCallback cb) { onFailed = cb; return this; }
    public AdLoader onFail(AdCallback cb) { return onFailed(cb); }
    public AdLoader onError(AdCallback cb) { return onFailed(cb); }
    public AdLoader setOnError(AdCallback cb) { return onFailed(cb); }
    public AdLoader setOnAdFailedCallback(AdCallback cb) { return onFailed(cb); }
    public AdLoader onClosed(AdCallback cb) { onClosed = cb; return this; }
    public AdLoader onClose(AdCallback cb) { return onClosed(cb); }
    public AdLoader setOnClose(AdCallback cb) { return onClosed(cb); }
    public AdLoader setOnAdClosedCallback(AdCallback cb) { return onClosed(cb); }
    public AdLoader onClicked(AdCallback cb) { onClicked = cb; return this; }
    public AdLoader onShow(AdCallback cb) { onShow = cb; return this; }
    public AdLoader setOnShow(AdCallback cb) { return onShow(cb); }
    public AdLoader onComplete(AdCallback cb) { onComplete = cb; return this; }
    public AdLoader onDismiss(AdCallback cb) { onDismiss = cb; return this; }
    public AdLoader setOnSkip(AdCallback cb) { onSkip = cb; return this; }

    /** The request type NGAdManager.requestAd takes for this builder. */
    public int requestType() {
        if (fromCache) return 3;
        if (preloadOnly || container == null) return 2;
        return 1;
    }

    public AdLoader load() {
        final int type = requestType();
        Logger.debug("AdLoader load", scene, type);
        NGAdManager.requestAd(context, new callback.AdCallback(this), scene, reqArgs, type,
                container, showListener, new ShowCallback() {
                    @Override
                    public void onNoAd() {
                        runOnMain(() -> {
                            fire(onFailed);
                            if (finishCallback != null && !released) finishCallback.onUnavailable();
                        });
                    }

                    @Override
                    public void onContainerReady(AdContainer ready) {
                        adContainer = ready;
                        ready.setInteractionListener(showListener);
                        ready.setAdListener(interactionListener);
                        ready.setController(controller);
                        if (type == 2) return;
                        runOnMain(() -> fire(onLoaded));
                        // onSuccess comes once the show step the provider posts has run.
                        MAIN.post(() -> MAIN.post(() -> fire(onSuccess)));
                    }
                });
        return this;
    }

    /** Destroys the shown ad and drops the screen's callbacks. */
    public void destroy() {
        released = true;
        if (adContainer != null) {
            try {
                adContainer.destroy2();
            } catch (Exception e) {
                Logger.error(e);
            }
            adContainer = null;
        }
    }

    public void release() {
        destroy();
    }

    @Override
    public void handleMessage(Message msg) {
    }

    private void fire(AdCallback cb) {
        if (cb != null && !released) cb.call();
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    private void post(final AdCallback cb) {
        runOnMain(() -> fire(cb));
    }

    /** Providers fire onLoaded for a click. */
    public final AdShowListener showListener = new AdShowListener() {
        @Override
        public void onLoaded() {
            post(onClicked);
        }

        @Override
        public void onShow() {
            post(onShow);
        }

        @Override
        public void onClose() {
            post(onClosed);
        }
    };

    public final AdInteractionListener interactionListener = new AdInteractionListener() {
        @Override
        public void onLoaded() {
            post(onClicked);
        }

        @Override
        public void onShow() {
            post(AdLoader.this.onShow);
        }

        @Override
        public void onClick() {
            post(onClicked);
        }

        @Override
        public void onDismiss() {
            runOnMain(() -> {
                fire(onDismiss);
                fire(onClosed);
            });
        }

        @Override
        public void onSkip() {
            runOnMain(() -> {
                fire(onSkip);
                fire(onClosed);
            });
        }
    };

    public final AdController controller = new AdController() {
        @Override
        public void onFail() {
            runOnMain(() -> {
                fire(onFailed);
                if (finishCallback != null && !released) finishCallback.onUnavailable();
            });
        }

        @Override
        public void onFinish() {
            runOnMain(() -> {
                fire(onComplete);
                if (finishCallback != null && !released) finishCallback.onFinish();
            });
        }

        @Override
        public void onUnavailable() {
            runOnMain(() -> {
                fire(onClosed);
                if (finishCallback != null && !released) finishCallback.onUnavailable();
            });
        }
    };
}
