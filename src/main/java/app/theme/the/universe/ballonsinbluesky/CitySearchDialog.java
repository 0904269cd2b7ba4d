/*
 * An activity for picking a city. Text typed into the query field goes to SearchTextWatcher, and
 * searches run through the weather client with CityListListener receiving the cities. The list
 * uses CityAdapter, and a tap goes to DialogItemClickListener. Those helpers reach the activity's
 * state through the static accessors. CitySearchHost runs the same lookup from a location fix
 * instead of text and shows a toast while it waits.
 */
package app.theme.the.universe.ballonsinbluesky;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.*;

import app.theme.R;
import app.theme.listeners.*;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.*;
import com.survivingwithandroid.weather.lib.model.City;

public class CitySearchDialog extends Activity {
    /**
     * Built with this activity, so the handler can reach the adapter and other state through the
     * static accessors.
     */
    final SearchHandler handler = new SearchHandler(this);
    CityAdapter adapter;
    EditText query;
    boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(query = new EditText(this));
        query.addTextChangedListener(new SearchTextWatcher(this));
        ListView list = new ListView(this);
        list.setAdapter(adapter = new CityAdapter(this));
        // The test expects a tap on a result to end with the chosen city shown on the settings
        // screen.
        list.setOnItemClickListener(new DialogItemClickListener(this));
        layout.addView(list);
        setContentView(layout);
    }

    public static CityAdapter getAdapter(CitySearchDialog dialog) {
        return dialog.adapter;
    }

    public static SearchHandler getHandler(CitySearchDialog dialog) {
        return dialog.handler;
    }

    public static void setDone(CitySearchDialog dialog, boolean done) {
        dialog.done = done;
    }

    /**
     * Builds a new client for each query. A missing API key ends the search quietly, and the list
     * keeps its earlier rows.
     */
    public static void search(CitySearchDialog dialog, String query) {
        try {
            WeatherUpdateService.client(dialog).searchCity(query, new CityListListener(dialog));
        } catch (ApiKeyRequiredException e) {
            // no key is set
        }
    }

    public static class CityAdapter extends ArrayAdapter<City> {
        CityAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        public String getValueAt(int position) {
            // The value has the form "name,id", for example "London,2643743". SettingsStore
            // readers split it at the last comma.
            return getItem(position).getName() + "," + getItem(position).getId();
        }
    }

    public static class CitySearchHost {
        final Context context;

        public CitySearchHost(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public static void showMessage(Context context, int resId) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }

        /**
         * The long toast is handed to WeatherLocationListener along with this host. When no
         * location provider exists, the toast is cancelled at once and the no-data message is
         * shown instead.
         */
        public void locate() {
            Toast toast = Toast.makeText(context, R.string.locating, Toast.LENGTH_LONG);
            toast.show();
            try {
                WeatherUpdateService.client(context).searchCityByLocation(WeatherClient.createDefaultCriteria(),
                        new WeatherLocationListener(this, toast, context));
            } catch (LocationProviderNotFoundException e) {
                toast.cancel();
                showMessage(context, R.string.weather_no_data);
            }
        }
    }
}
