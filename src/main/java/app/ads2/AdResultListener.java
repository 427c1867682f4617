/*
 * Receives either the loaded ad's source and id, or a failure code.
 */
package app.ads2;

import ad.policy.AdSource;

public interface AdResultListener {
    void onLoaded(AdSource source, String id, LoadCallback callback);
    void onFailed(int code, String msg);
}
