package app.theme.listeners;

import android.os.Handler;
import android.os.Message;

import app.theme.the.universe.ballonsinbluesky.CitySearchDialog;

public class SearchHandler extends Handler {
    final CitySearchDialog dialog;

    public SearchHandler(CitySearchDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 0 is handled. Its obj must be the query String queued by the text watcher.
        switch (msg.what) {
            case 0:
                CitySearchDialog.search(dialog, (String) msg.obj);
                break;
        }
    }
}
