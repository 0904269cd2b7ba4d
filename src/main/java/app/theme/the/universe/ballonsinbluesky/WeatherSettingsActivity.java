/*
 * Settings for the weather widget. It shows the chosen city's name, a checkbox bound to the
 * weather toggle, a button opening CitySearchDialog and a button that locates the device. Results
 * arrive as broadcasts. "set_value" carries a "name,id" value that is saved to system settings and
 * shown. "set_automatic_value" goes to LocationChangeReceiver. Both receivers are registered in
 * onCreate and unregistered in onDestroy.
 */
package app.theme.the.universe.ballonsinbluesky;

import android.app.Activity;
import android.content.*;
import android.os.Bundle;
import android.widget.*;

import app.theme.R;
import app.theme.listeners.*;

public class WeatherSettingsActivity extends Activity {
    TextView city;
    final LocationChangeReceiver locationReceiver = new LocationChangeReceiver(this);
    final BroadcastReceiver valueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SettingsStore.save(getContentResolver(), intent.getStringExtra("value"));
            showCity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null listener nothing is registered, so there is nothing to close later.
        ServiceToggles toggles = new ServiceToggles(this, null);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(city = new TextView(this));
        showCity();
        CheckBox weatherOn = new CheckBox(this);
        weatherOn.setText(R.string.weather_on);
        weatherOn.setChecked(toggles.isOn());
        // Writing the toggle lets the running service's own ServiceToggles listener hear about the
        // change.
        weatherOn.setOnCheckedChangeListener((box, checked) -> toggles.set(checked));
        layout.addView(weatherOn);
        Button search = new Button(this), locate = new Button(this);
        search.setText(R.string.search_city);
        search.setOnClickListener(v -> startActivity(new Intent(this, CitySearchDialog.class)));
        layout.addView(search);
        locate.setText(R.string.locate);
        // Each tap makes a new host with this activity as its context.
        locate.setOnClickListener(v -> new CitySearchDialog.CitySearchHost(this).locate());
        layout.addView(locate);
        setContentView(layout);
        registerReceiver(locationReceiver, new IntentFilter("set_automatic_value"));
        registerReceiver(valueReceiver, new IntentFilter("set_value"));
    }

    void showCity() {
        String chosen = SettingsStore.read(getContentResolver());
        // Drops the id after the last comma, so "Oslo,3143244" shows as "Oslo". A stored value
        // must contain a comma for this to work.
        city.setText(chosen == null ? "" : chosen.substring(0, chosen.lastIndexOf(',')));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(locationReceiver);
        unregisterReceiver(valueReceiver);
        super.onDestroy();
    }

    public static void setAutomaticValue(WeatherSettingsActivity activity, String value) {
        // Changes only the shown text. The stored setting is not touched here.
        activity.city.setText(value);
    }
}
