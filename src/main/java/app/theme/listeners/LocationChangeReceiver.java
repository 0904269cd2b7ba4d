package app.theme.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.theme.the.universe.ballonsinbluesky.WeatherSettingsActivity;

public class LocationChangeReceiver extends BroadcastReceiver {
    final WeatherSettingsActivity activity;
    public LocationChangeReceiver(WeatherSettingsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only "set_automatic_value" is handled. Its "value" extra may be null and is passed on
        // unchanged.
        String action = intent.getAction();
        if ("set_automatic_value".equals(action)) {
            WeatherSettingsActivity.setAutomaticValue(activity, intent.getStringExtra("value"));
        }
    }
}
