package app.theme.listeners;

import android.view.View;

import app.theme.the.universe.ballonsinbluesky.UninstallPromptActivity;

public class ActivityActionClickListener implements View.OnClickListener {
    final UninstallPromptActivity activity;

    public ActivityActionClickListener(UninstallPromptActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click to performAction with no checks of its own.
     */
    @Override
    public void onClick(View v) {
        activity.performAction();
    }
}
