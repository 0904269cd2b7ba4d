package app.theme.listeners;

import app.theme.the.universe.ballonsinbluesky.WeatherUpdateService;

public class WeatherServiceToggleListener implements ServiceToggles.ToggleListener {
    final WeatherUpdateService service;

    public WeatherServiceToggleListener(WeatherUpdateService service) {
        this.service = service;
    }

    @Override
    public void onToggle(boolean enabled) {
        // Enabling starts the monitors and requests an immediate refresh. Disabling only stops
        // them.
        if(enabled) {
            WeatherUpdateService.startMonitors(service);
            WeatherUpdateService.requestRefresh(service);
        }
        else {
            WeatherUpdateService.stopMonitors(service);
        }
    }
}
