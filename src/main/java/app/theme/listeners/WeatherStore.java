package app.theme.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.DayForecast;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

/**
 * The last weather fetched, as the widget shows it.
 */
public class WeatherStore {
    static WeatherStore instance;
    final Context context;
    public final SharedPreferences prefs;

    WeatherStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("weather", Context.MODE_PRIVATE);
    }

    public static synchronized WeatherStore getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new WeatherStore(context.getApplicationContext());
        }
        return instance;
    }

    public void save(CurrentWeather current) {
        prefs.edit().putString("city", current.weather.location.getCity())
                .putString("temp", Math.round(current.weather.temperature.getTemp()) + "°")
                .putString("condition", current.weather.currentCondition.getDescr()).apply();
    }

    public void save(WeatherForecast forecast) {
        DayForecast today = forecast.getForecast(0);
        prefs.edit().putString("forecast", Math.round(today.forecastTemp.min) + "°/" + Math.round(today.forecastTemp.max) + "°").apply();
    }
}
