package app.theme.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot pre-draw hook that passes the record, slot and payload back to the host just before the
 * view's next draw.
 */
class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {
    final TransitionHost host;
    final View view;
    final TransitionHost.TransitionRecord record;
    final int slot;
    final Object payload;

    PreDrawCallback(TransitionHost host, View view,
                    TransitionHost.TransitionRecord record, int slot, Object payload) {
        this.host = host;
        this.view = view;
        this.record = record;
        this.slot = slot;
        this.payload = payload;
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so the hook runs only once. Returning true lets this
        // frame draw.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        TransitionHost.excludeHidden(host, record, slot, payload);
        return true;
    }
}
