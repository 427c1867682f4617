/*
 * Writes the current primary clip back, then sets the clipboard text to null. A missing clipboard
 * service or any exception is silently ignored.
 */
package app.warning;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardCleaner {


    public static void clearClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
            Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clipData = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clipData);
                clipboard.setText(null);
            } catch (Exception e) {
            }
        }
    }
}
