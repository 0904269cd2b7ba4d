package app.theme.listeners;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.the.universe.ballonsinbluesky.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

public final class WidgetForecastListener implements WeatherClient.ForecastWeatherEventListener {
    final Context context;

    public WidgetForecastListener(Context context) {
        this.context = context;
    }

    @Override
    public void onWeatherRetrieved(WeatherForecast weatherForecast) {
        // The forecast is saved before the status and views, so the redraw shows it.
        WeatherStore.getInstance(context).save(weatherForecast);
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.WidgetStatus.SUCESSED);
        RemoteViews views = WeatherWidgetProvider.createViews(context);
        WeatherWidgetProvider.updateWidget(context, views);
    }

    @Override
    public void onWeatherError(WeatherLibException wle) {
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.WidgetStatus.FAILED);
        RemoteViews views = WeatherWidgetProvider.createViews(context);
        WeatherWidgetProvider.updateWidget(context, views);
    }

    @Override
    public void onConnectionError(Throwable t) {
        // Unlike the current-weather listener, a connection error here sets FAILED.
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.WidgetStatus.FAILED);
        RemoteViews views = WeatherWidgetProvider.createViews(context);
        WeatherWidgetProvider.updateWidget(context, views);
    }
}
