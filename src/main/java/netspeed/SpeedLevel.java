/*
 * Coarse speed bands; UNKNOWN covers negative speeds and the monitor's level before anything is
 * published.
 */
package netspeed;

public enum SpeedLevel {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN,
}
