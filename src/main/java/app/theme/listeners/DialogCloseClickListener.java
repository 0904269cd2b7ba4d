package app.theme.listeners;

import android.view.View;

import app.theme.the.universe.ballonsinbluesky.UninstallPromptActivity;

public class DialogCloseClickListener implements View.OnClickListener {
    final UninstallPromptActivity activity;
    final OptionDialog dialog;

    public DialogCloseClickListener(UninstallPromptActivity activity, OptionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The dialog is dismissed first so it does not outlive the activity's window.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
