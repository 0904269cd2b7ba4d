package app.theme.listeners;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.the.universe.ballonsinbluesky.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

public final class WidgetCityListener implements WeatherClient.CityEventListener {
    final Context context;

    public WidgetCityListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCityListRetrieved(List<City> cities) {
        // Success is recorded before the list is checked, so an empty result still counts as
        // success.
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.WidgetStatus.SUCESSED);

        if (cities != null && cities.size() > 0) {
            // Only the first city's id is kept. The widget is not redrawn on this path.
            WeatherWidgetProvider.saveCityId(context, cities.get(0).getId());
        } else {
            // With no city, the widget is redrawn from the stored data.
            RemoteViews view = WeatherWidgetProvider.createViews(context);
            WeatherWidgetProvider.updateWidget(context, view);
        }
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.WidgetStatus.FAILED);
        RemoteViews view = WeatherWidgetProvider.createViews(context);
        WeatherWidgetProvider.updateWidget(context, view);
    }

    @Override
    public void onConnectionError(Throwable throwable) {
        // Both failure paths mark FAILED and redraw the widget.
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.WidgetStatus.FAILED);
        RemoteViews view = WeatherWidgetProvider.createViews(context);
        WeatherWidgetProvider.updateWidget(context, view);
    }
}
