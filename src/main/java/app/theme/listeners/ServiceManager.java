package app.theme.listeners;

import android.content.Context;
import android.content.Intent;

import app.theme.the.universe.ballonsinbluesky.WeatherUpdateService;

/**
 * Passes requests on to WeatherUpdateService.
 */
public class ServiceManager {
    public static final String PAUSE = "app.theme.PAUSE_TICKING";
    public static final String RESUME = "app.theme.RESUME_TICKING";
    public static final String REFRESH = "app.theme.REFRESH";
    static ServiceManager instance;
    final Context context;

    ServiceManager(Context context) {
        this.context = context;
    }

    public static synchronized ServiceManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ServiceManager(context.getApplicationContext());
        }
        return instance;
    }

    public void pauseTicking() {
        start(PAUSE);
    }

    public void resumeTicking() {
        start(RESUME);
    }

    public void refresh() {
        start(REFRESH);
    }

    void start(String action) {
        context.startService(new Intent(action).setClass(context, WeatherUpdateService.class));
    }
}
