/*
 * A home-screen widget that shows cached weather. Every update request starts
 * WeatherUpdateService. Enabling and disabling are reported to WidgetCounter. createViews builds
 * the layout from the WeatherStore preferences and the static status. updateWidget pushes one set
 * of views to every instance of this provider.
 */
package app.theme.the.universe.ballonsinbluesky;

import android.app.PendingIntent;
import android.appwidget.*;
import android.content.*;
import android.widget.RemoteViews;

import app.theme.R;
import app.theme.listeners.*;

public class WeatherWidgetProvider extends AppWidgetProvider {
    public enum WidgetStatus {
        SUCESSED, FAILED
    }

    /**
     * Static, so it is shared across the process and returns to SUCESSED when the process
     * restarts.
     */
    static WidgetStatus status = WidgetStatus.SUCESSED;

    @Override
    public void onEnabled(Context context) {
        WidgetCounter.onWidgetEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        WidgetCounter.onWidgetDisabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // Each update only starts the service, whose onStartCommand refreshes when the toggle is
        // on.
        context.startService(new Intent(context, WeatherUpdateService.class));
    }

    public static void setStatus(WidgetStatus status) {
        WeatherWidgetProvider.status = status;
    }

    public static void saveCityId(Context context, String id) {
        WeatherStore.getInstance(context).prefs.edit().putString("city_id", id).apply();
    }

    public static RemoteViews createViews(Context context) {
        SharedPreferences weather = WeatherStore.getInstance(context).prefs;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
        views.setTextViewText(R.id.city, weather.getString("city", ""));
        // "5°", a space and "1°/6°" give "5° 1°/6°". Missing keys leave blanks.
        views.setTextViewText(R.id.temp, weather.getString("temp", "") + " " + weather.getString("forecast", ""));
        // FAILED replaces only the condition with the no-data text. The city and temperature still
        // show cached values.
        views.setTextViewText(R.id.condition, status == WidgetStatus.FAILED
                ? context.getString(R.string.weather_no_data) : weather.getString("condition", ""));
        // Tapping the widget opens WeatherSettingsActivity.
        views.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(context, 0,
                new Intent(context, WeatherSettingsActivity.class), 0));
        return views;
    }

    public static void updateWidget(Context context, RemoteViews views) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The same views go to every widget id of this provider.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, WeatherWidgetProvider.class)), views);
    }
}
