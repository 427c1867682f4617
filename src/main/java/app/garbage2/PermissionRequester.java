package app.garbage2;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import executor.AppExecutors;

/**
 * Runs the junk scan (GarbageScanner) off the main thread and keeps its result until reset():
 * a request while a scan runs waits for it, a request after it is answered from the kept result.
 * Listener calls arrive on the main thread. Call it from the main thread.
 */
public class PermissionRequester {
    private static PermissionRequester instance;

    private GarbageScanner.ScanResult scanResult;
    private boolean scanning;
    private final List<GarbageScanner.ScanListener> listeners = new ArrayList<>();

    public static synchronized PermissionRequester getInstance() {
        if (instance == null) {
            instance = new PermissionRequester();
        }
        return instance;
    }

    /** Delivers the kept result, or joins/starts a scan. */
    public void requestScan(Context context, GarbageScanner.ScanListener listener) {
        if (scanResult != null) {
            GarbageScanner.ScanResult result = scanResult;
            AppExecutors.getInstance().mainThread().execute(() -> listener.onCompleted(result));
            return;
        }
        if (listener != null) {
            listeners.add(listener);
        }
        if (!scanning) {
            scanning = true;
            Context appContext = context.getApplicationContext();
            AppExecutors.getInstance().diskIO().execute(() -> new GarbageScanner(appContext).scan(new Forwarder()));
        }
    }

    /** Starts a scan early (e.g. at launch) so a later request finds its result; listener may be null. */
    public void preload(Context context, GarbageScanner.ScanListener listener) {
        if (scanResult == null || listener != null) {
            requestScan(context, listener);
        }
    }

    public GarbageScanner.ScanResult getScanResult() {
        return scanResult;
    }

    /** Forgets the kept result, so the next request scans again. */
    public void reset() {
        scanResult = null;
    }

    /** Hands the scanner's reports to the waiting listeners on the main thread. */
    private class Forwarder implements GarbageScanner.ScanListener {
        @Override
        public void onScanning(File file, long percent) {
            AppExecutors.getInstance().mainThread().execute(() -> {
                for (GarbageScanner.ScanListener l : new ArrayList<>(listeners)) {
                    l.onScanning(file, percent);
                }
            });
        }

        @Override
        public void onCompleted(GarbageScanner.ScanResult result) {
            AppExecutors.getInstance().mainThread().execute(() -> {
                scanning = false;
                scanResult = result;
                List<GarbageScanner.ScanListener> waiting = new ArrayList<>(listeners);
                listeners.clear();
                for (GarbageScanner.ScanListener l : waiting) {
                    l.onCompleted(result);
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            AppExecutors.getInstance().mainThread().execute(() -> {
                scanning = false;
                List<GarbageScanner.ScanListener> waiting = new ArrayList<>(listeners);
                listeners.clear();
                for (GarbageScanner.ScanListener l : waiting) {
                    l.onError(e);
                }
            });
        }
    }
}
