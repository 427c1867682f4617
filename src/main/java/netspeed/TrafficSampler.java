/*
 * Samples the device's total received byte count once a second on a dedicated thread and passes
 * the byte delta and elapsed time to a BandwidthMonitor. start resets the baseline and posts the
 * first message; each handled message samples and posts the next one a second later, until stop
 * removes the pending message. The first sample after start only records a baseline and reports
 * nothing.
 */
package netspeed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class TrafficSampler {

    public long lastTime;

    public static TrafficSampler getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final TrafficSampler INSTANCE = new TrafficSampler(BandwidthMonitor.getInstance());
    }

    /**
     * Static, so every TrafficSampler shares this baseline; -1 means no baseline yet.
     */
    public static long lastRxBytes = -1;

    public final BandwidthMonitor monitor;

    public AtomicInteger counter;
    public HandlerThread thread;
    public SampleHandler handler;

    public TrafficSampler(BandwidthMonitor monitor) {
        this.monitor = monitor;
        counter = new AtomicInteger();
        thread = new HandlerThread("ParseThread");
        // The thread has to be running before getLooper, because the handler is bound to that
        // looper.
        thread.start();
        handler = new SampleHandler(thread.getLooper());
    }

    /** Starts the once-a-second sampling, from a fresh baseline. */
    public void start() {
        // Clearing pending messages first keeps a repeated start from running two sampling chains
        // at once.
        handler.removeMessages(1);
        lastRxBytes = -1;
        lastTime = SystemClock.elapsedRealtime();
        handler.sendEmptyMessage(1);
    }

    public void stop() {
        handler.removeMessages(1);
    }

    public void sample() {
        long totalBytes = TrafficStats.getTotalRxBytes();
        long diff = totalBytes - lastRxBytes;
        // With no baseline, the delta is meaningless and is not reported.
        if (lastRxBytes >= 0) {
            synchronized (this) {
                long now = SystemClock.elapsedRealtime();
                // The interval is measured rather than assumed to be 1,000 ms, so a delayed
                // message still gives the right rate.
                monitor.update(diff, now - lastTime);
                lastTime = now;
            }
        }
        lastRxBytes = totalBytes;
    }

    public class SampleHandler extends Handler {

        public SampleHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    sample();
                    sendEmptyMessageDelayed(1, 1_000L);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown what=" + msg.what);
            }
        }
    }

}
