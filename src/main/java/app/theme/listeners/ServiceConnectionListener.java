package app.theme.listeners;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.theme.the.universe.ballonsinbluesky.ThemeStoreActivity;

public class ServiceConnectionListener implements ServiceConnection {
    final ThemeStoreActivity activity;

    public ServiceConnectionListener(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Clearing the binder lets the handler's null checks bind again.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (ThemeStoreActivity.isDebug())
            DebugLog.log("ThemeStoreActivity", "onServiceDisconnected name  == " + name);
        activity.themeBinder = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (ThemeStoreActivity.isDebug())
            DebugLog.log("ThemeStoreActivity", "onServiceConnected name  == " + name);
        // The binder is wrapped here. themeBinder stays null until this callback runs.
        activity.themeBinder = RemoteServiceStubs.Stub.asInterface(service);
    }
}
