/*
 * A periodic timer on the main thread, built on message 0. resume queues one delayed message, and
 * each delivery queues the next one before notifying. pause removes the pending message. The
 * listener gets a running count from 1 that pause never resets.
 */
package app.theme.listeners;

import android.os.*;

public class TickScheduler extends Handler {
    public interface TickListener {
        void onTick(int state);
    }

    final TickListener listener;
    final long period;
    int ticks;

    public TickScheduler(TickListener listener, long period) {
        super(Looper.getMainLooper());
        this.listener = listener;
        this.period = period;
    }

    public void resume() {
        // The hasMessages guard keeps at most one tick pending, so calling resume again does not
        // make ticks come faster.
        if (!hasMessages(0)) sendEmptyMessageDelayed(0, period);
    }

    public void pause() {
        removeMessages(0);
    }

    @Override
    public void handleMessage(Message msg) {
        // The next tick is queued before the callback, so a listener that calls pause cancels it.
        resume();
        listener.onTick(++ticks);
    }
}
