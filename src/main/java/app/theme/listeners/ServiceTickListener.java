package app.theme.listeners;

import app.theme.the.universe.ballonsinbluesky.WeatherUpdateService;

public class ServiceTickListener implements TickScheduler.TickListener {

    final WeatherUpdateService service;

    public ServiceTickListener(WeatherUpdateService service) {
        this.service = service;
    }


    @Override
    public void onTick(int state) {
        WeatherUpdateService.requestRefresh(service);
    }
}
