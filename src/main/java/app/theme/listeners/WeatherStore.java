/*
 * Caches the latest weather as ready-to-show strings in the private "weather" preferences that the
 * widget reads. Current conditions fill "city", "temp" and "condition". A forecast fills
 * "forecast" from its first day. getInstance builds a new wrapper each time over the same file.
 * The file also holds the "city_id" that WeatherWidgetProvider.saveCityId writes.
 */
package app.theme.listeners;

import android.content.*;

import com.survivingwithandroid.weather.lib.model.*;

public class WeatherStore {
    public final SharedPreferences prefs;

    WeatherStore(Context context) {
        prefs = context.getSharedPreferences("weather", Context.MODE_PRIVATE);
    }

    public static WeatherStore getInstance(Context context) {
        return new WeatherStore(context);
    }

    public void save(CurrentWeather current) {
        // Math.round rounds halves up, so 4.5 gives "5°".
        prefs.edit().putString("city", current.weather.location.getCity())
                .putString("temp", Math.round(current.weather.temperature.getTemp()) + "°")
                .putString("condition", current.weather.currentCondition.getDescr()).apply();
    }

    public void save(WeatherForecast forecast) {
        // Index 0 is the first day of the forecast.
        DayForecast.ForecastTemp today = forecast.getForecast(0).forecastTemp;
        // For example, a min of 0.6 and a max of 5.7 give "1°/6°".
        prefs.edit().putString("forecast", Math.round(today.min) + "°/" + Math.round(today.max) + "°").apply();
    }
}
