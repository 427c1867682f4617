package ad.fullscreen;

/**
 * Reports one load result. onAdLoad passes the ID the container was cached under.
 */
public interface AdLoadCallback {
    void onNoAd();

    void onAdLoad(String containerId);
}
