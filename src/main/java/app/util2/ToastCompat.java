package app.util2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast on Android 7.1, where a toast whose window token has gone stale crashes the app:
 * the toast is shown from the main thread and a failure to show it is swallowed.
 */
public class ToastCompat {
    public Toast toast;

    public void show(Context context, String text, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context.getApplicationContext(), text, duration);
                toast.show();
            } catch (RuntimeException ignored) {
            }
        });
    }
}
