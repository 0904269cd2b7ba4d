package app.theme.listeners;

import app.theme.the.universe.ballonsinbluesky.CitySearchDialog;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

public class CityListListener implements WeatherClient.CityEventListener {
    final CitySearchDialog dialog;

    public CityListListener(CitySearchDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The whole list is replaced by each new result. Both error callbacks leave the current list
     * untouched.
     */
    @Override
    public void onCityListRetrieved(List<City> cities) {
            CitySearchDialog.getAdapter(dialog).clear();
            CitySearchDialog.getAdapter(dialog).addAll(cities);
            CitySearchDialog.getAdapter(dialog).notifyDataSetChanged();
    }

    @Override
    public void onWeatherError(WeatherLibException wle) {
    }

    @Override
    public void onConnectionError(Throwable t) {
    }
}
