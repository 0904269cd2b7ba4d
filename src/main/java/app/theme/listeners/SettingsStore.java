package app.theme.listeners;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * The chosen city, "name,id", kept in the system settings.
 */
public class SettingsStore {
    static final String KEY = "theme_weather_city";

    public static void save(ContentResolver resolver, String value) {
        Settings.System.putString(resolver, KEY, value);
    }

    public static String read(ContentResolver resolver) {
        return Settings.System.getString(resolver, KEY);
    }
}
