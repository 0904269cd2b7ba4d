package app.theme.listeners;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "weather on" preference. A listener, where given, hears each change.
 */
public class ServiceToggles implements SharedPreferences.OnSharedPreferenceChangeListener {
    public interface ToggleListener {
        void onToggle(boolean enabled);
    }

    static final String KEY = "weather_on";
    final SharedPreferences prefs;
    final ToggleListener listener;

    public ServiceToggles(Context context, ToggleListener listener) {
        prefs = context.getSharedPreferences("toggles", Context.MODE_PRIVATE);
        this.listener = listener;
        if (listener != null) prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public boolean isOn() {
        return prefs.getBoolean(KEY, true);
    }

    public void set(boolean on) {
        prefs.edit().putBoolean(KEY, on).apply();
    }

    public void close() {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (KEY.equals(key)) listener.onToggle(isOn());
    }
}
