package app.theme.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * A repeating alarm whose broadcast this receiver takes itself.
 */
public class AlarmScheduler extends BroadcastReceiver {
    public interface AlarmListener {
        void onAlarm();
    }

    static final String ACTION = "app.theme.WEATHER_ALARM";
    final Context context;
    final AlarmListener listener;
    PendingIntent pending;

    public AlarmScheduler(Context context, AlarmListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start(long interval) {
        if (pending != null) return;
        context.registerReceiver(this, new IntentFilter(ACTION));
        pending = PendingIntent.getBroadcast(context, 0, new Intent(ACTION).setPackage(context.getPackageName()), 0);
        alarms().setRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval, interval, pending);
    }

    public void stop() {
        if (pending == null) return;
        alarms().cancel(pending);
        context.unregisterReceiver(this);
        pending = null;
    }

    AlarmManager alarms() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onAlarm();
    }
}
