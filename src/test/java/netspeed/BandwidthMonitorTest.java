package netspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BandwidthMonitorTest {

    @Test
    public void levelsFollowTheBandThresholds() {
        BandwidthMonitor monitor = new BandwidthMonitor();
        assertEquals(SpeedLevel.UNKNOWN, monitor.level(-1));
        assertEquals(SpeedLevel.POOR, monitor.level(149.9));
        assertEquals(SpeedLevel.MODERATE, monitor.level(150));
        assertEquals(SpeedLevel.GOOD, monitor.level(550));
        assertEquals(SpeedLevel.EXCELLENT, monitor.level(2000));
    }

    @Test
    public void smallSamplesAreDroppedAndTheFilterSmooths() {
        BandwidthMonitor monitor = new BandwidthMonitor();
        monitor.update(1, 1000);
        assertEquals(-1.0, monitor.filter.getValue(), 0.0);
        monitor.update(25_000, 1000);
        assertEquals(200.0, monitor.filter.getValue(), 1e-9);
        monitor.update(250_000, 1000);
        double value = monitor.filter.getValue();
        assertTrue("smoothed between the samples: " + value, value > 200 && value < 2000);
    }

    @Test
    public void aListenerRemovingItselfDoesNotSkipTheNext() {
        BandwidthMonitor monitor = new BandwidthMonitor();
        final int[] calls = {0};
        monitor.addListener(new BandwidthMonitor.SpeedListener() {
            @Override public void onSpeedChanged(Double speed) { }
            @Override public void onLevelChanged(SpeedLevel level) { }
            @Override public void onSpeedSample(Double speed) { monitor.removeListener(this); }
        });
        monitor.addListener(new BandwidthMonitor.SpeedListener() {
            @Override public void onSpeedChanged(Double speed) { }
            @Override public void onLevelChanged(SpeedLevel level) { }
            @Override public void onSpeedSample(Double speed) { calls[0]++; }
        });
        monitor.update(25_000, 1000);
        assertEquals(1, calls[0]);
        assertEquals(1, monitor.listeners.size());
    }
}
