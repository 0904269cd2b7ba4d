package app.theme.the.universe.ballonsinbluesky;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.R;
import app.theme.listeners.LocationChangeReceiver;
import app.theme.listeners.ServiceToggles;
import app.theme.listeners.SettingsStore;

/**
 * Opened from the widget: weather on or off, and the city, searched or located.
 */
public class WeatherSettingsActivity extends Activity {
    TextView city;
    final LocationChangeReceiver locationReceiver = new LocationChangeReceiver(this);
    final BroadcastReceiver valueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value = intent.getStringExtra("value");
            SettingsStore.save(getContentResolver(), value);
            city.setText(value.substring(0, value.lastIndexOf(',')));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        String chosen = SettingsStore.read(getContentResolver());
        city = new TextView(this);
        city.setText(chosen == null ? "" : chosen.substring(0, chosen.lastIndexOf(',')));
        layout.addView(city);
        ServiceToggles toggles = new ServiceToggles(this, null);
        CheckBox weatherOn = new CheckBox(this);
        weatherOn.setText(R.string.weather_on);
        weatherOn.setChecked(toggles.isOn());
        weatherOn.setOnCheckedChangeListener((box, checked) -> toggles.set(checked));
        layout.addView(weatherOn);
        Button search = new Button(this);
        search.setText(R.string.search_city);
        search.setOnClickListener(v -> startActivity(new Intent(this, CitySearchDialog.class)));
        layout.addView(search);
        Button locate = new Button(this);
        locate.setText(R.string.locate);
        locate.setOnClickListener(v -> new CitySearchDialog.CitySearchHost(this).locate());
        layout.addView(locate);
        setContentView(layout);
        registerReceiver(locationReceiver, new IntentFilter("set_automatic_value"));
        registerReceiver(valueReceiver, new IntentFilter("set_value"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(locationReceiver);
        unregisterReceiver(valueReceiver);
        super.onDestroy();
    }

    public static void setAutomaticValue(WeatherSettingsActivity activity, String value) {
        activity.city.setText(value);
    }
}
