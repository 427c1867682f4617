/*
 * Starts policy setup and per-scene ad loading on one shared cached thread pool. init refreshes
 * the default config name and requests the policy on the calling thread, then loads the stored
 * policy in the background. loadPolicy resolves a scene's policy on a pool thread. It then hands
 * the policy to a SceneRequest on the same pool, or reports failure to the listener.
 */
package ad.policy;

import android.content.Context;

import app.ads2.AdResultListener;
import app.ads2.LoadCallback;

import logging.LogConfig;
import util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PolicyManager {

    /**
     * A cached pool creates threads on demand and reuses idle ones; getExecutor exposes this same
     * instance.
     */
    public final static ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static void init(final Context context) {
        Logger.log("PolicyManager init ");
        final Context appContext = context.getApplicationContext();
        PolicyManager2.refreshDefConfigName(appContext);
        PolicyManager2.requestPolicy(context.getApplicationContext());
        executor.submit(new Runnable() {
            @Override
            public void run() {
                PolicyManager2.loadPolicy(appContext);
            }
        });
    }

    public static void loadPolicy(final Context context, final String scene, final String argsValues, final AdResultListener listener, final LoadCallback callback) {
        Logger.log("load policy for scene:", scene);
        // Without a listener nothing is loaded, and the callback is never invoked either.
        if (null == listener) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // This lookup runs on a pool thread, so listener.onFailed below is called off the
                // main thread.
                final AdPolicy policy = PolicyManager2.getPolicy(appContext, scene, argsValues);
                if (null == policy) {
                    listener.onFailed(-1, "no policy found for " + scene);
                    return;
                }
                Logger.log("found policy for scene:", policy);
                // The request is queued as a separate task rather than run inline, freeing this
                // lookup thread first.
                executor.submit(new SceneRequest(policy, listener, callback));
            }
        });
    }
}
