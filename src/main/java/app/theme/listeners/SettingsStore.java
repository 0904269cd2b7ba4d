/*
 * Keeps the chosen city in system settings under "theme_weather_city" as "name,id", such as
 * "Oslo,3143244". read gives null until a value is saved.
 */
package app.theme.listeners;

import android.content.ContentResolver;
import android.provider.Settings;

public class SettingsStore {
    public static void save(ContentResolver resolver, String value) {
        Settings.System.putString(resolver, "theme_weather_city", value);
    }

    public static String read(ContentResolver resolver) {
        return Settings.System.getString(resolver, "theme_weather_city");
    }
}
