/*
 * Two-outcome callback; the full-screen loader calls onFinish when the shown ad page is dismissed.
 */
package ad.fullscreen;

public interface FinishCallback {
    void onFinish();

    void onUnavailable();
}
