package ad.fullscreen;

/**
 * In NGAdManager, onContainerReady always comes before any show of that container.
 */
public interface ShowCallback {
    void onNoAd();

    void onContainerReady(AdContainer container);
}
