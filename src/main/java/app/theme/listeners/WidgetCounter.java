package app.theme.listeners;

import android.content.Context;
import android.util.Log;

import app.theme.the.universe.ballonsinbluesky.WeatherUpdateService;

public class WidgetCounter {
    /**
     * The count lives only in memory and starts at 0 in each process.
     */
    private static int widgetCount = 0;

    public static void onWidgetEnabled(Context context) {
        widgetCount++;
        Log.i("ZKQTService", "onWidgetEnabled count: " + widgetCount);
    }

    public static void onWidgetDisabled(Context context) {
        widgetCount--;
        Log.i("ZKQTService", "onWidgetDisabled count: " + widgetCount);
        // The count is clamped at zero. Reaching zero stops the weather watch.
        if (widgetCount <= 0) {
            widgetCount = 0;
            WeatherUpdateService.stopWatch(context);
        }
    }
}
