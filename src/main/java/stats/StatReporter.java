/*
 * Static facade that sends StatEvent strings to EventTracker, either alone, with key-value pairs
 * taken from a flat list, or as an error under a fixed tag.
 */
package stats;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics.EventTracker;
import config.AppRuntime;

public class StatReporter {
    public final static Context appContext = AppRuntime.getContext();

    public static void report(StatEvent event) {
        EventTracker.onEvent(event.get());
    }

    public static void reportWithParams(StatEvent event, String... params) {
        // Any Exception from building the map or sending the event is swallowed, unlike report().
        try {
            Map<String, String> map = new HashMap<>();
            // Parameters must come in pairs; an odd count sends an empty map, so ("a", "1", "b")
            // drops all three values, not just the last one.
            if (params != null && params.length > 0 && params.length % 2 == 0) {
                for (int i = 0; i + 1 < params.length; i += 2) {
                    map.put(params[i], params[i + 1]);
                }
            }
            EventTracker.onEventWithParams(event.get(), map);
        } catch (Exception ignore) {

        }
    }

    public static void reportError(Throwable throwable) {
        // Every error is reported under handler_loop, whatever its source.
        EventTracker.onError("handler_loop", throwable);
    }
}
