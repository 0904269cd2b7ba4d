package app.theme.listeners;

import android.view.View;

import app.theme.R;
import app.theme.the.universe.ballonsinbluesky.UninstallPromptActivity;

public class UninstallClickListener implements View.OnClickListener {
    final UninstallPromptActivity activity;

    public UninstallClickListener(UninstallPromptActivity activity) {
        this.activity = activity;
    }

    /**
     * The key passed to uninstall is read from resources on every click.
     */
    @Override
    public void onClick(View v) {
        String uninstallKey = activity.getResources().getString(R.string.intrnal_uninstall_QQ_q_key);
        activity.uninstall(uninstallKey);
    }
}
