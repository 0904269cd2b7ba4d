package app.theme.listeners;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.the.universe.ballonsinbluesky.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;

public final class WidgetWeatherListener implements WeatherClient.WeatherEventListener {
    final Context context;

    public WidgetWeatherListener(Context context) {
        this.context = context;
    }

    @Override
    public void onWeatherRetrieved(CurrentWeather currentWeather) {
        // Status and data are set before the views are built, so the redraw shows the new weather.
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.WidgetStatus.SUCESSED);
        WeatherStore.getInstance(context).save(currentWeather);
        RemoteViews views = WeatherWidgetProvider.createViews(context);
        // A null view set skips the update here, unlike the error paths.
        if (views != null) {
            WeatherWidgetProvider.updateWidget(context, views);
        }
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.WidgetStatus.FAILED);
        RemoteViews views = WeatherWidgetProvider.createViews(context);
        WeatherWidgetProvider.updateWidget(context, views);
    }

    @Override
    public void onConnectionError(Throwable throwable) {
        // A connection error redraws without changing the status, so the previous status stays
        // shown.
        RemoteViews views = WeatherWidgetProvider.createViews(context);
        WeatherWidgetProvider.updateWidget(context, views);
    }
}
