package app.adlisteners;

/**
 * Like AdShowListener plus clicks, ending with dismissal instead of close.
 */
public interface AdInteractionListener {

    void onLoaded();

    void onShow();

    void onClick();

    void onDismiss();

    /** A skipped ad ends like a dismissed one unless the listener tells them apart. */
    default void onSkip() {
        onDismiss();
    }

}
