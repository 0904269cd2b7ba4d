/*
 * A plain dialog titled with the uninstall message, with the option_dialog layout as its content.
 * Callers look up its buttons by id once it is constructed.
 */
package app.theme.listeners;

import android.app.Dialog;
import android.content.Context;

import app.theme.R;

public class OptionDialog extends Dialog {
    public OptionDialog(Context context) {
        super(context);
        setTitle(R.string.uninstall_message);
        setContentView(R.layout.option_dialog);
    }
}
