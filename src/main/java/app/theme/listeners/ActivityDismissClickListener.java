package app.theme.listeners;

import android.view.View;

import app.theme.the.universe.ballonsinbluesky.UninstallPromptActivity;

public class ActivityDismissClickListener implements View.OnClickListener {
    final UninstallPromptActivity activity;
    final OptionDialog dialog;

    public ActivityDismissClickListener(UninstallPromptActivity activity, OptionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Unlike the plain close, this also resets the activity's state before finishing.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.resetState();
        activity.finish();
    }
}
