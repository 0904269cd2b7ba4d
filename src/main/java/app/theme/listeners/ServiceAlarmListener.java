package app.theme.listeners;

import app.theme.the.universe.ballonsinbluesky.WeatherUpdateService;

public class ServiceAlarmListener implements AlarmScheduler.AlarmListener {
    final WeatherUpdateService service;

    public ServiceAlarmListener(WeatherUpdateService service) {
        this.service = service;
    }

    @Override
    public void onAlarm() {
        WeatherUpdateService.requestRefresh(service);
    }
}
