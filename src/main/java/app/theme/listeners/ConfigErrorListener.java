package app.theme.listeners;

import app.theme.the.universe.ballonsinbluesky.ThemeStoreActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ConfigErrorListener implements Response.ErrorListener{
    final ThemeStoreActivity activity;

    public ConfigErrorListener(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed config fetch only logs. Message 4 is never sent, so the handler's home check does
     * not run.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.log("xlb", "onErrorResponse:");
    }
}
