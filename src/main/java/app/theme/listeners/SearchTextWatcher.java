package app.theme.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.theme.the.universe.ballonsinbluesky.CitySearchDialog;

public class SearchTextWatcher implements TextWatcher {
    final CitySearchDialog dialog;

    public SearchTextWatcher(CitySearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While a search is pending, further edits are ignored. The queued search uses the text
        // from the first change in each 500 ms window.
        if(!CitySearchDialog.getHandler(dialog).hasMessages(0)) {
            // Empty text clears the list at once, but a search is still queued.
            if (TextUtils.isEmpty(s)) {
                CitySearchDialog.getAdapter(dialog).clear();
            }

            CitySearchDialog.getHandler(dialog).sendMessageDelayed(
                    CitySearchDialog.getHandler(dialog).obtainMessage(0, s.toString())
                    , 500);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
