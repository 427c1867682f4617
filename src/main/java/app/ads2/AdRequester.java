/*
 * Contract for starting an ad load from a reason and JSON arguments, with results delivered
 * through AdResultListener and LoadCallback.
 */
package app.ads2;

public interface AdRequester {
    public int loadAds(String reason, String argsJson, AdResultListener listener, LoadCallback callback);

    /** Another name of loadAds. */
    default int loadAd(String reason, String argsJson, AdResultListener listener, LoadCallback callback) {
        return loadAds(reason, argsJson, listener, callback);
    }
}
