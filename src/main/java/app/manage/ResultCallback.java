/*
 * Lets the hosting activity receive a select-all flag and a label text from the fragment.
 */
package app.manage;

public interface ResultCallback {
    void onResult(boolean isAllCheck, String messsage);
}
