/*
 * Starts a delayed transition on a scene root and adds a pre-draw callback carrying a record of
 * views kept per slot. TransitionRecord maps slot numbers to views to leave out. excludeHidden
 * marks one slot's views as excluded targets of the transition.
 */
package app.theme.listeners;

import android.transition.*;
import android.util.SparseArray;
import android.view.*;

public class TransitionHost {
    public static class TransitionRecord {
        final SparseArray<View[]> hidden = new SparseArray<>();

        public TransitionRecord hide(int slot, View... views) {
            hidden.put(slot, views);
            return this;
        }
    }

    public void begin(ViewGroup sceneRoot, TransitionRecord record, int slot, Transition payload) {
        sceneRoot.getViewTreeObserver().addOnPreDrawListener(new PreDrawCallback(this, sceneRoot, record, slot, payload));
        TransitionManager.beginDelayedTransition(sceneRoot, payload);
    }

    static void excludeHidden(TransitionHost host, TransitionRecord record, int slot, Object payload) {
        // The empty default array means an unknown slot excludes nothing.
        for (View view : record.hidden.get(slot, new View[0])) {
            ((Transition) payload).excludeTarget(view, true);
        }
    }
}
