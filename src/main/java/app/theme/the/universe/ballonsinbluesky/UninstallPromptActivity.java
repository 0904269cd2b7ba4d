/*
 * Prompts about uninstalling the app. If the flag named by intrnal_uninstall_QQ_q_key is already
 * set in the "uninstall" preferences, only an acknowledgement alert appears. Otherwise an
 * OptionDialog shows, and its four buttons reach performAction, uninstall or resetState through
 * their listeners. uninstall records a key and then opens the system delete screen for this
 * package.
 */
package app.theme.the.universe.ballonsinbluesky;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;

import app.theme.R;
import app.theme.listeners.*;

public class UninstallPromptActivity extends Activity {
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("uninstall", MODE_PRIVATE);
        if (prefs.getBoolean(getString(R.string.intrnal_uninstall_QQ_q_key), false)) {
            AlertDialog alert = new AlertDialog.Builder(this).setMessage(R.string.uninstall_recorded)
                    .setPositiveButton(android.R.string.ok, null).show();
            // getButton returns the button only after show, so the listener is set afterwards. It
            // replaces the builder's dismissing handler. The test expects the activity to be
            // finishing after the tap.
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new AlertDismissClickListener(this, alert));
            // Returning here means the alert and the option dialog never appear together.
            return;
        }
        OptionDialog dialog = new OptionDialog(this);
        dialog.findViewById(R.id.action).setOnClickListener(new ActivityActionClickListener(this));
        dialog.findViewById(R.id.uninstall).setOnClickListener(new UninstallClickListener(this));
        dialog.findViewById(R.id.close).setOnClickListener(new DialogCloseClickListener(this, dialog));
        dialog.findViewById(R.id.later).setOnClickListener(new ActivityDismissClickListener(this, dialog));
        dialog.show();
    }

    public void performAction() {
        startActivity(new Intent(this, ThemeStoreActivity.class));
    }

    public void uninstall(String key) {
        // The flag is written before the delete screen opens, so it is recorded even if the user
        // backs out there.
        prefs.edit().putBoolean(key, true).apply();
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getPackageName())));
    }

    public void resetState() {
        // Clears every key in the "uninstall" file, not just one flag.
        prefs.edit().clear().apply();
    }
}
