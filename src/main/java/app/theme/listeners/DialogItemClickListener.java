package app.theme.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.theme.the.universe.ballonsinbluesky.CitySearchDialog;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final CitySearchDialog dialog;

    public DialogItemClickListener(CitySearchDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The picked value is broadcast as "set_value" within this package only. The dialog is then
     * marked done and closed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        dialog.sendBroadcast(new Intent("set_value")
                     .putExtra("value", CitySearchDialog.getAdapter(dialog).getValueAt(position))
                     .setPackage(dialog.getPackageName()));
        CitySearchDialog.setDone(dialog, true);
        dialog.finish();
    }
}
