package callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-looper Handler that hands its messages to a weakly held owner, so a pending message does
 * not keep a closed screen alive.
 */
public class AdCallback extends Handler {
    public final WeakReference<MessageCallback> owner;

    public AdCallback(MessageCallback owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = owner.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
