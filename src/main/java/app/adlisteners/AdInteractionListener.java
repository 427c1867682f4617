package app.adlisteners;

/**
 * Like AdShowListener plus clicks, ending with dismissal instead of close.
 */
public interface AdInteractionListener {

    void onLoaded();

    void onShow();

    void onClick();

    void onDismiss();

}
