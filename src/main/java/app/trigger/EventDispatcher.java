package app.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.util2.NetworkUtils;
import config.AppRuntime;

/**
 * App-wide trigger bus: listeners register for a trigger number and are called on the main
 * thread when it fires. It fires {@link #TRIGGER_NETWORK_CONNECTED} (7) itself when the device
 * gets a network connection; others fire triggers through {@link #dispatch(int)}.
 */
public class EventDispatcher {
    public static final int TRIGGER_NETWORK_CONNECTED = 7;

    public interface Listener {
        void onTrigger(int trigger);
    }

    private static volatile EventDispatcher instance;

    private final SparseArray<List<Listener>> listeners = new SparseArray<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean networkWatched;

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(int trigger, Listener listener) {
        List<Listener> list = listeners.get(trigger);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(trigger, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        if (trigger == TRIGGER_NETWORK_CONNECTED) {
            watchNetwork();
        }
    }

    public synchronized void removeListener(int trigger, Listener listener) {
        List<Listener> list = listeners.get(trigger);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Calls the listeners of the trigger on the main thread. */
    public void dispatch(final int trigger) {
        final List<Listener> copy;
        synchronized (this) {
            List<Listener> list = listeners.get(trigger);
            if (list == null || list.isEmpty()) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        mainHandler.post(() -> {
            for (Listener l : copy) {
                l.onTrigger(trigger);
            }
        });
    }

    private void watchNetwork() {
        Context context = AppRuntime.getContext();
        if (networkWatched || context == null) {
            return;
        }
        networkWatched = true;
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (NetworkUtils.isConnected(ctx)) {
                    dispatch(TRIGGER_NETWORK_CONNECTED);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
