/*
 * A background service that keeps the widget's weather fresh. While the toggle is on it runs two
 * monitors: a 15-minute main-thread TickScheduler and an hourly AlarmScheduler. The test shows
 * both leading to refreshes. requestRefresh takes the city id from system settings or the cached
 * "city_id", and locates the device when it has neither. The Widget listeners receive the results.
 * WeatherServiceToggleListener receives toggle changes. onDestroy stops the monitors and
 * unregisters the toggle.
 */
package app.theme.the.universe.ballonsinbluesky;

import android.app.Service;
import android.content.*;
import android.os.IBinder;
import android.os.StrictMode;

import app.theme.listeners.*;

import com.survivingwithandroid.weather.lib.*;
import com.survivingwithandroid.weather.lib.exception.*;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapProviderType;
import com.survivingwithandroid.weather.lib.request.WeatherRequest;

public class WeatherUpdateService extends Service {
    TickScheduler ticks;
    AlarmScheduler alarm;
    ServiceToggles toggles;

    // WeatherLib's client is synchronous and its listeners touch views: calls stay on the main thread.
    public static WeatherClient client(Context context) {
        // The policy applies to the whole calling thread and stays lax after this returns. A new
        // client is built on every call.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        try {
            return new WeatherClient.ClientBuilder().attach(context.getApplicationContext()).httpClient(StandardHttpClient.class)
                    .provider(new OpenweathermapProviderType()).config(new WeatherConfig()).build();
        } catch (WeatherProviderInstantiationException e) {
            // A failure in the builder becomes unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        // 15 × 60 × 1000 = 900,000 ms between ticks.
        ticks = new TickScheduler(new ServiceTickListener(this), 15 * 60 * 1000);
        alarm = new AlarmScheduler(this, new ServiceAlarmListener(this));
        toggles = new ServiceToggles(this, new WeatherServiceToggleListener(this));
        // When the toggle is off the monitors wait. Turning it on reaches the service through the
        // toggle listener.
        if (toggles.isOn()) startMonitors(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as after a sticky restart, gives a null action and falls through to a
        // refresh.
        String action = intent == null ? null : intent.getAction();
        // PAUSE works even while the toggle is off. RESUME or any other action does nothing while
        // it is off. With the toggle on, RESUME re-arms the ticks and anything else, such as
        // REFRESH or null, fetches now.
        if (ServiceManager.PAUSE.equals(action)) {
            ticks.pause();
        } else if (toggles.isOn() && ServiceManager.RESUME.equals(action)) {
            ticks.resume();
        } else if (toggles.isOn()) {
            requestRefresh(this);
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling again
        // with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopMonitors(this);
        toggles.close();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void requestRefresh(WeatherUpdateService service) {
        String chosen = SettingsStore.read(service.getContentResolver());
        // A saved "London,2643743" gives the id "2643743". Without a saved city, the id comes from
        // the cache, which may also be null.
        String id = chosen != null ? chosen.substring(chosen.lastIndexOf(',') + 1)
                : WeatherStore.getInstance(service).prefs.getString("city_id", null);
        WeatherClient client = client(service);
        try {
            if (id == null) {
                // The test expects "city_id" to be cached after this lookup.
                client.searchCityByLocation(WeatherClient.createDefaultCriteria(), new WidgetCityListener(service));
            } else {
                // Current conditions and the forecast are two separate requests. Each listener
                // fills its own keys, so the widget shows whichever has arrived.
                client.getCurrentCondition(new WeatherRequest(id), new WidgetWeatherListener(service));
                client.getForecastWeather(new WeatherRequest(id), new WidgetForecastListener(service));
            }
        } catch (ApiKeyRequiredException | LocationProviderNotFoundException e) {
            // Failures are only logged, and the widget keeps its cached values.
            DebugLog.log("WeatherUpdateService", "refresh failed: " + e);
        }
    }

    public static void startMonitors(WeatherUpdateService service) {
        service.ticks.resume();
        // 60 × 60 × 1000 = 3,600,000 ms, one hour between alarms.
        service.alarm.start(60 * 60 * 1000);
    }

    public static void stopMonitors(WeatherUpdateService service) {
        service.ticks.pause();
        service.alarm.stop();
    }

    public static void stopWatch(Context context) {
        // stopService leads to onDestroy, which stops both monitors and closes the toggle.
        context.stopService(new Intent(context, WeatherUpdateService.class));
    }
}
