package app.theme.listeners;

import app.theme.the.universe.ballonsinbluesky.ThemeStoreActivity;

import com.android.volley.Response;

import org.json.JSONObject;

public class ConfigResponseListener implements Response.Listener {
    final ThemeStoreActivity activity;

    public ConfigResponseListener(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JSONObject. Anything else throws ClassCastException here, outside
        // the try.
        applyConfig((JSONObject) response);
    }

    public void applyConfig(JSONObject data) {
        // A missing key stops the remaining steps. For example, without "btn" the URLs stay unset
        // and message 4 is never sent, though the home package is already set and registered.
        try {
            ThemeStoreActivity.setHomePkg(activity, data.getString("pkg"));

            PackageRegistry.register(activity.getApplicationContext(), ThemeStoreActivity.getHomePkg(activity));

            ThemeStoreActivity.setLastUrl(activity, data.getString("btn"));
            ThemeStoreActivity.setPkgUrl(activity, data.getString("txt"));
            ThemeStoreActivity.getHandler(activity).sendEmptyMessage(4);
        } catch (Exception e) {
            //ignore
        }
    }
}
