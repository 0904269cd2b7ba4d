/*
 * Wraps the "weather_on" switch in the private "toggles" preferences, which defaults to on. When
 * built with a listener, a change to any key in that file reports the current value, and close
 * must be called to unregister it. Without a listener nothing is registered, and only isOn and set
 * are usable.
 */
package app.theme.listeners;

import android.content.*;

public class ServiceToggles implements SharedPreferences.OnSharedPreferenceChangeListener {
    public interface ToggleListener {
        void onToggle(boolean enabled);
    }

    final SharedPreferences prefs;
    final ToggleListener listener;

    public ServiceToggles(Context context, ToggleListener listener) {
        prefs = context.getSharedPreferences("toggles", Context.MODE_PRIVATE);
        this.listener = listener;
        // Registration needs a listener because onSharedPreferenceChanged calls it without a null
        // check.
        if (listener != null) prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public boolean isOn() {
        return prefs.getBoolean("weather_on", true);
    }

    public void set(boolean on) {
        prefs.edit().putBoolean("weather_on", on).apply();
    }

    public void close() {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Reports isOn instead of checking the key. That is enough because this class writes only
        // one key in the file.
        listener.onToggle(isOn());
    }
}
