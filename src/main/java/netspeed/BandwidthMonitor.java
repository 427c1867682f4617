/*
 * Turns per-second byte counts into a smoothed speed in kilobits per second and a coarse
 * SpeedLevel, and notifies registered listeners. update feeds each accepted sample through an EWMA
 * filter; outside a switch it pushes the smoothed speed as a sample, and when the level derived
 * from it differs from the published level it starts a switch. A switch publishes the new level
 * only after the candidate holds for several samples and shouldSwitch's hysteresis test passes.
 * One shared instance is created lazily through a holder class.
 */
package netspeed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class BandwidthMonitor {

    public static BandwidthMonitor getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        /**
         * Created on the first getInstance call; class initialization makes that creation happen
         * once across threads.
         */
        public static final BandwidthMonitor INSTANCE = new BandwidthMonitor();
    }

    /**
     * An alpha of 0.05 gives EwmaFilter a window of ceil(1/0.05) = 20 samples before it switches
     * to plain EWMA smoothing.
     */
    public EwmaFilter filter = new EwmaFilter(0.05);
    public volatile boolean switching = false;
    public int stableCount;
    /**
     * Null until the first switch starts; it is read only inside the switching branch of update.
     */
    public AtomicReference<SpeedLevel> stableLevel;
    public AtomicReference<SpeedLevel> level = new AtomicReference<>(SpeedLevel.UNKNOWN);
    public AtomicReference<Double> speedKbps = new AtomicReference<>(0.0);
    public ArrayList<SpeedListener> listeners = new ArrayList<>();

    public synchronized void update(long receivedBytes, long elapsedMs) {
        // A zero interval would divide by zero, so that sample is dropped.
        if(elapsedMs == 0){
            return;
        }
        // Bytes per millisecond times 8 gives kilobits per second: 125,000 bytes over 1,000 ms is
        // 125 * 8 = 1000 kb/s.
        double speed = receivedBytes * 1.0 / elapsedMs * 8;
        // Samples under 10 kb/s never reach the filter, so near-idle periods leave the average
        // unchanged.
        if (speed < 10) {
            return;
        }
        filter.update(speed);

        if (switching) {
            stableCount++;
            // If the candidate is not held, the switch is abandoned; with stableCount reset to 1,
            // the check below then returns.
            if (currentLevel() != stableLevel.get()) {
                // 还不稳定
                stableCount = 1;
                switching = false;
            }
            // At least five counted samples are needed before the hysteresis test runs.
            if (stableCount < 5) {
                return;
            }
            // On success, the candidate becomes the published level and listeners get both level
            // and speed; otherwise switching continues and each later agreeing sample retests.
            if (shouldSwitch()) {
                switching = false;
                stableCount = 1;
                level.set(stableLevel.get());
                notifyListeners();
            }
        } else {
            // Only outside a switch is each sample pushed to onSpeedSample; samples taken during a
            // switch are not pushed.
            notifySpeed();
            if (level.get() != currentLevel()) {
                // 判定需要切换，就切换。
                switching = true;
                // The candidate is captured once, when the switch starts; later samples compare
                // against it.
                stableLevel = new AtomicReference<>(currentLevel());
            }
        }
    }

    /**
     * Classifies the current smoothed value; through level() this also stores that value in
     * speedKbps.
     */
    public synchronized SpeedLevel currentLevel() {
        if (filter == null) {
            return SpeedLevel.UNKNOWN;
        }
        return level(filter.getValue());
    }

    /**
     * Bands: below 150 is POOR, below 550 MODERATE, below 2000 GOOD, anything else EXCELLENT; a
     * negative value, such as the filter's -1 before its first sample, gives UNKNOWN. For example,
     * 600 kb/s is GOOD.
     */
    public final SpeedLevel level(double speed) {
        speedKbps.set(speed);
        if(speed < 0){
            return SpeedLevel.UNKNOWN;
        }
        if (speed < 150) {
            return SpeedLevel.POOR;
        }

        if (speed < 550) {
            return SpeedLevel.MODERATE;
        }

        if (speed < 2000) {
            return SpeedLevel.GOOD;
        }

        return SpeedLevel.EXCELLENT;
    }

    public final void notifyListeners() {
        // Listeners are called on a copy taken under the list's lock, so a callback that adds or
        // removes listeners does not disturb this loop.
        final ArrayList<SpeedListener> snapshot = snapshotListeners();
        final int size =snapshot.size();
        for (int i = 0; i < size; i++) {
            snapshot.get(i).onLevelChanged(level.get());
            snapshot.get(i).onSpeedChanged(speedKbps.get());
        }
    }

    private ArrayList<SpeedListener> snapshotListeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    public final void notifySpeed() {
        speedKbps.set(filter.getValue());
        final ArrayList<SpeedListener> snapshot = snapshotListeners();
        final int size =snapshot.size();
        for (int i = 0; i < size; i++) {
            snapshot.get(i).onSpeedSample(speedKbps.get());
        }
    }

    /**
     * Null is ignored; the level returned is the one published when the listener was added.
     */
    public SpeedLevel addListener(SpeedListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
        return level.get();
    }

    public void removeListener(SpeedListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Tests the smoothed value against the band of the published level, not the candidate. For
     * example, from MODERATE (150 to 550) a switch up needs more than 550 * 1.25 = 687.5 and a
     * switch down needs less than 150 * 0.8 = 120; a value in between fails. UNKNOWN, or any level
     * without a band, always passes.
     */
    public final boolean shouldSwitch(){
        if(filter == null){
            return false;
        }
        final SpeedLevel current = level.get();
        double lower;
        double upper;
        switch (current){
            case POOR:
                lower = 0.0d;
                upper = 150.0d;
                break;
            case MODERATE:
                lower = 150.0d;
                upper = 550.0d;
                break;
            case GOOD:
                lower = 550.0d;
                upper = 2000.0d;
                break;
            case EXCELLENT:
                lower = 2000.0d;
                upper = 3.4028234663852886E38;
                break;
            default:
                return true;
        }

        // 切到高速，判定一下；切到低速，判定一下。
        final double value =filter.getValue();
        if(value > upper){
            // 切上一档的完成条件是当前值大于上一档上限的1.25倍。
            if(value > upper * 1.25){
                return true;
            }
        } else {
            // 切下一档的完成条件是当前值小于当前一挡下限的0.8倍。
            if(value < lower * 0.8){
                return true;
            }
        }
        return false;
    }

    public interface SpeedListener {
        /**
         * 速度变化通知，kb/s为单位
         *
         * @param speed speed
         */
        void onSpeedChanged(Double speed);

        /**
         * 等级变化
         *
         * @param level level
         */
        void onLevelChanged(SpeedLevel level);

        /**
         * 每秒采样通知
         *
         * @param speed
         */
        void onSpeedSample(Double speed);
    }

}
