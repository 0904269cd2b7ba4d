/*
 * Sends the weather service its pause, resume and refresh commands as startService intents. The
 * action picks the branch in WeatherUpdateService.onStartCommand. One instance is kept for the
 * application context and rebuilt when a different one is seen.
 */
package app.theme.listeners;

import android.content.*;

import app.theme.the.universe.ballonsinbluesky.WeatherUpdateService;

public class ServiceManager {
    public static final String PAUSE = "app.theme.PAUSE", RESUME = "app.theme.RESUME", REFRESH = "app.theme.REFRESH";
    static ServiceManager instance;
    final Context context;

    ServiceManager(Context context) {
        this.context = context;
    }

    public static synchronized ServiceManager getInstance(Context context) {
        // The comparison uses the application context, so calls from any activity or service share
        // the same instance.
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
        // The intent has both an action and an explicit component, so it reaches only
        // WeatherUpdateService.
        context.startService(new Intent(action, null, context, WeatherUpdateService.class));
    }
}
