package analytics;

import android.content.Context;

import java.util.Map;

import util.Logger;

/**
 * The app's analytics facade. The statistics SDK it was written for is not part of the app; every
 * event is logged.
 */
public class EventTracker {
    public static String appKey;
    public static String channel;
    public static boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        EventTracker.appKey = appKey;
        EventTracker.channel = channel;
        Logger.info("EventTracker", "preInit", appKey, channel);
    }

    public static void init(Context context, String appKey, String channel, String pushSecret, boolean debug) {
        preInit(context, appKey, channel);
        initialized = true;
    }

    public static void onEvent(String event) {
        Logger.info("EventTracker", "event", event);
    }

    public static void onEvent(String event, String value) {
        Logger.info("EventTracker", "event", event, value);
    }

    public static void onEvent(String event, Map<String, ?> params) {
        Logger.info("EventTracker", "event", event, params);
    }

    public static void onEventWithParams(String event, Map<String, ?> params) {
        onEvent(event, params);
    }

    public static void logEvent(String event) {
        onEvent(event);
    }

    public static void track(String event) {
        onEvent(event);
    }

    public static void track(String event, String value) {
        onEvent(event, value);
    }

    public static void trackWithValue(String event, String value) {
        onEvent(event, value);
    }

    public static void onError(String where, Throwable error) {
        Logger.error("EventTracker", "error", where, error);
    }

    public static void onPageStart(String page) {
        Logger.debug("EventTracker", "page start", page);
    }

    public static void onPageEnd(String page) {
        Logger.debug("EventTracker", "page end", page);
    }
}
