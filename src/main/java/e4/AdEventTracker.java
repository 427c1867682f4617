package e4;

import analytics.EventTracker;
import config.AppEnv;
import prefs.PrefsBase;

/**
 * The ad pipeline's own store (policy cache, check times) and its events.
 */
public class AdEventTracker extends PrefsBase {
    public static final AdEventTracker INSTANCE = new AdEventTracker();

    public AdEventTracker() {
        super("ad_prefs");
    }

    public static AdEventTracker getInstance() {
        return INSTANCE;
    }

    public String getCid() {
        return AppEnv.getChannel();
    }

    public void trackEvent(String event) {
        EventTracker.onEvent(event);
    }

    public void track(String event) {
        EventTracker.onEvent(event);
    }

    public void logEvent(String event) {
        EventTracker.onEvent(event);
    }

    public void logEvent(String event, String value) {
        EventTracker.onEvent(event, value);
    }
}
