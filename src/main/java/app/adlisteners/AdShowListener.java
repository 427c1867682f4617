/*
 * Callback set for an ad being loaded, shown and then closed.
 */
package app.adlisteners;

public interface AdShowListener {

    void onLoaded();

    void onShow();

    void onClose();

}
