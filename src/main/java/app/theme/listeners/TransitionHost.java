package app.theme.listeners;

import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

/**
 * Runs a transition on a scene root, keeping the views that the change hides out of it.
 */
public class TransitionHost {
    /**
     * The views that a change hides, by container slot.
     */
    public static class TransitionRecord {
        final SparseArray<List<View>> hidden = new SparseArray<>();

        public TransitionRecord hide(int slot, View... views) {
            hidden.put(slot, Arrays.asList(views));
            return this;
        }
    }

    public void begin(ViewGroup sceneRoot, TransitionRecord record, int slot, Transition payload) {
        sceneRoot.getViewTreeObserver().addOnPreDrawListener(new PreDrawCallback(this, sceneRoot, record, slot, payload));
        TransitionManager.beginDelayedTransition(sceneRoot, payload);
    }

    static void access$900(TransitionHost host, TransitionRecord record, int slot, Object payload) {
        for (View view : record.hidden.get(slot, Arrays.<View>asList())) {
            ((Transition) payload).excludeTarget(view, true);
        }
    }
}
