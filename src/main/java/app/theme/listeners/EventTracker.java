/*
 * Writes an event and its value to the Android log at info level as "event=value". The context
 * argument is not used.
 */
package app.theme.listeners;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: events are logged.
 */
public class EventTracker {
    public static void logEvent(Context context, String event, String value) {
        Log.i("EventTracker", event + "=" + value);
    }
}
