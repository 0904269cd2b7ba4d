package app.theme.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.theme.the.universe.ballonsinbluesky.CitySearchDialog;
import app.theme.weather.R;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

/**
 * The first city in the result is taken as the automatic location.
 */
public class WeatherLocationListener implements WeatherClient.CityEventListener {
    final CitySearchDialog.CitySearchHost host;
    final Toast toast;
    final Context context;

    public WeatherLocationListener(CitySearchDialog.CitySearchHost host, Toast toast, Context context) {
        this.host = host;
        this.toast = toast;
        this.context = context;
    }

    @Override
    public void onCityListRetrieved(List<City> cities) {

        // A null or empty list counts as no data.
        if (cities != null && cities.size() > 0) {
            toast.cancel();
            Intent intent = new Intent("set_automatic_value")
                    .putExtra("value", cities.get(0).getName())
                    .setPackage(context.getPackageName());
            // Sent from the host's context but limited to this package. The settings receiver
            // listens for "set_automatic_value".
            host.getContext().sendBroadcast(intent);
            // Stored as name and id joined by a comma, e.g. name "Oslo" and id 42 give "Oslo,42".
            SettingsStore.save(context.getContentResolver(), cities.get(0).getName() + "," + cities.get(0).getId());
        } else {
            CitySearchDialog.CitySearchHost.showMessage(context, R.string.weather_no_data);
        }
    }

    /**
     * Weather errors and connection errors show different messages.
     */
    @Override
    public void onWeatherError(WeatherLibException wle) {
        CitySearchDialog.CitySearchHost.showMessage(context, R.string.weather_no_data);
    }

    @Override
    public void onConnectionError(Throwable t) {
        CitySearchDialog.CitySearchHost.showMessage(context, R.string.weather_no_network);
    }
}
