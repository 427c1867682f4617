package netspeed;

/**
 * Averages in the log domain, so observations must be positive. Zero or negative values give
 * infinite or NaN results.
 */
public class EwmaFilter {

    public final double alpha;
    public final int windowSize;
    public double smoothed = -1.0d;
    public int count;

    /**
     * Creates a new EWMA filter with the specified parameters.
     *
     * @param alpha The weight given to each new observation. Larger values cause the filter to
     *              react faster.
     */
    public EwmaFilter(double alpha) {
        this.alpha = alpha;
        // Zero alpha would divide by zero. The window then never ends, so every update takes the
        // warm-up branch.
        if (alpha == 0) {
            windowSize = Integer.MAX_VALUE;
        } else {
            windowSize = (int) Math.ceil(1 / alpha);
        }
    }

    /**
     * Updates the filter with a new observation.
     *
     * @param observation The observation to include.
     */
    public void update(double observation) {
        double decay = 1.0 - alpha;
        if (count > windowSize) {
            // The filter has seen a sufficiently large number of samples that we can use a
            // straightforward implementation of EWMA smoothing.
            smoothed = Math.exp((alpha * Math.log(observation)) + (decay * Math.log(smoothed)));
        } else if (count > 0) {
            // The sample count is still relatively small. Use a higher alpha for this update,
            // and recompute the decay.
            decay = decay * count / (count + 1.0);
            // With alpha 0.05, the second sample has decay 0.95*1/2 = 0.475, giving it weight
            // 0.525.
            smoothed =
                    Math.exp(
                            (Math.log(observation) * (1 - decay)) + (decay * Math.log(smoothed)));
        } else {
            // This is the first observation.
            smoothed = observation;
        }
        count++;
    }

    /**
     * Returns the smoothed value obtained from the filter.
     *
     * @return The smoothed value.
     */
    public double getValue() {
        return smoothed;
    }
}
