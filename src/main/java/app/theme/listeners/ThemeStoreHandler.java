package app.theme.listeners;

import android.os.Handler;
import android.os.Message;

import app.theme.the.universe.ballonsinbluesky.ThemeStoreActivity;

public class ThemeStoreHandler extends Handler {
    final ThemeStoreActivity activity;

    public ThemeStoreHandler(ThemeStoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Binding is retried every second while no binder is attached. Retries stop once the
            // tab counter reaches 3.
            case 2:
                if (activity.themeBinder == null) {
                    activity.bindHomeService();
                    ThemeStoreActivity.incrementTabCounter(activity);
                    if (ThemeStoreActivity.getTabCounter(activity) < 3) {
                        ThemeStoreActivity.getHandler(activity).sendEmptyMessageDelayed(2, 1000);
                    }
                }
                break;
            case 4:
                // Sent after the config loads. If the home package is not the default home, the
                // page is opened and warmed up. Otherwise the handler only makes sure the service
                // is bound.
                if (!IntentHelper.isDefaultHome(activity, ThemeStoreActivity.getHomePkg(activity))) {
                    ThemeStoreActivity.getHomeFragment(activity).open(ThemeStoreActivity.getLastUrl(activity), ThemeStoreActivity.getPkgUrl(activity));
                    // "0" and "1" record which branch was taken.
                    EventTracker.logEvent(activity, "open", "0");
                    ThemeWarmer.warmUp(activity);
                    ThemeWarmer.startWarming(activity);
                } else {
                    EventTracker.logEvent(activity, "open", "1");
                    if (activity.themeBinder == null) {
                        activity.bindHomeService();
                    }
                }
                break;
        }
    }
}
