package app.theme.the.universe.ballonsinbluesky;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.StrictMode;

import app.theme.listeners.AlarmScheduler;
import app.theme.listeners.DebugLog;
import app.theme.listeners.ServiceAlarmListener;
import app.theme.listeners.ServiceManager;
import app.theme.listeners.ServiceTickListener;
import app.theme.listeners.ServiceToggles;
import app.theme.listeners.SettingsStore;
import app.theme.listeners.TickScheduler;
import app.theme.listeners.WeatherServiceToggleListener;
import app.theme.listeners.WeatherStore;
import app.theme.listeners.WidgetCityListener;
import app.theme.listeners.WidgetForecastListener;
import app.theme.listeners.WidgetWeatherListener;

import com.survivingwithandroid.weather.lib.StandardHttpClient;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherConfig;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapProviderType;
import com.survivingwithandroid.weather.lib.request.WeatherRequest;

/**
 * Keeps the widget's weather fresh: on request, on each tick and on the repeating alarm, while
 * weather is on.
 */
public class WeatherUpdateService extends Service {
    static final long TICK_PERIOD = 15 * 60 * 1000L;
    static final long ALARM_INTERVAL = 60 * 60 * 1000L;
    static WeatherClient client;
    TickScheduler ticks;
    AlarmScheduler alarm;
    ServiceToggles toggles;

    /**
     * The one WeatherLib client. It is synchronous and its listeners touch views, so it is called on
     * the main thread.
     */
    public static synchronized WeatherClient client(Context context) {
        if (client == null) {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            try {
                client = new WeatherClient.ClientBuilder().attach(context.getApplicationContext())
                        .httpClient(StandardHttpClient.class).provider(new OpenweathermapProviderType())
                        .config(new WeatherConfig()).build();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return client;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ticks = new TickScheduler(new ServiceTickListener(this), TICK_PERIOD);
        alarm = new AlarmScheduler(this, new ServiceAlarmListener(this));
        toggles = new ServiceToggles(this, new WeatherServiceToggleListener(this));
        if (toggles.isOn()) startMonitors(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ServiceManager.PAUSE.equals(action)) {
            ticks.pause();
        } else if (ServiceManager.RESUME.equals(action)) {
            if (toggles.isOn()) ticks.resume();
        } else if (toggles.isOn()) {
            requestRefresh(this);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopMonitors(this);
        toggles.close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Fetches the weather of the chosen city, or of the city last found; with neither, finds the
     * city of the device's location.
     */
    public static void requestRefresh(WeatherUpdateService service) {
        String chosen = SettingsStore.read(service.getContentResolver());
        String id = chosen != null ? chosen.substring(chosen.lastIndexOf(',') + 1)
                : WeatherStore.getInstance(service).prefs.getString("city_id", null);
        try {
            if (id == null) {
                client(service).searchCityByLocation(WeatherClient.createDefaultCriteria(), new WidgetCityListener(service));
            } else {
                client(service).getCurrentCondition(new WeatherRequest(id), new WidgetWeatherListener(service));
                client(service).getForecastWeather(new WeatherRequest(id), new WidgetForecastListener(service));
            }
        } catch (Exception e) {
            DebugLog.log("WeatherUpdateService", "refresh failed: " + e);
        }
    }

    public static void startMonitors(WeatherUpdateService service) {
        service.ticks.resume();
        service.alarm.start(ALARM_INTERVAL);
    }

    public static void stopMonitors(WeatherUpdateService service) {
        service.ticks.pause();
        service.alarm.stop();
    }

    public static void stopWatch(Context context) {
        context.stopService(new Intent(context, WeatherUpdateService.class));
    }
}
