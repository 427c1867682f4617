/*
 * Reports a load outcome as JSON on success, or a code and message.
 */
package app.ads2;

public interface LoadCallback {
    void onSuccess(String json);
    void onFailed(int code, String msg);
}
