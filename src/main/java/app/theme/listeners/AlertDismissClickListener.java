package app.theme.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.theme.the.universe.ballonsinbluesky.UninstallPromptActivity;

public class AlertDismissClickListener implements View.OnClickListener {
    final UninstallPromptActivity activity;
    final AlertDialog dialog;

    public AlertDismissClickListener(UninstallPromptActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Closes an AlertDialog and its activity. Unlike the reset variant, state is not reset.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.finish();
    }
}
