/*
 * Runs an inexact repeating broadcast alarm. start registers this receiver for the alarm action
 * and schedules the broadcast every interval. Each delivery calls the listener, and stop cancels
 * the alarm and unregisters. pending doubles as the marker that the alarm is running, so start and
 * stop must be called in pairs.
 */
package app.theme.listeners;

import android.app.*;
import android.content.*;

public class AlarmScheduler extends BroadcastReceiver {
    public interface AlarmListener {
        void onAlarm();
    }

    final Context context;
    final AlarmListener listener;
    final AlarmManager alarms;
    PendingIntent pending;

    public AlarmScheduler(Context context, AlarmListener listener) {
        this.context = context;
        this.listener = listener;
        alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void start(long interval) {
        context.registerReceiver(this, new IntentFilter("app.theme.WEATHER_ALARM"));
        // The same action, request code 0 and no flags make later calls return the same
        // PendingIntent, which lets cancel find it.
        pending = PendingIntent.getBroadcast(context, 0, new Intent("app.theme.WEATHER_ALARM"), 0);
        // RTC uses wall-clock time and does not wake the device. The first broadcast comes one
        // interval after start: with 3,600,000 ms, an hour later.
        alarms.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval, interval, pending);
    }

    public void stop() {
        // Stopping without a start returns here, so unregisterReceiver is never called for a
        // receiver that was not registered.
        if (pending == null) return;
        alarms.cancel(pending);
        context.unregisterReceiver(this);
        pending = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onAlarm();
    }
}
