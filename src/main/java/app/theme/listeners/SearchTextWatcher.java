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
        // Each edit replaces the pending search, so the latest text is searched 500 ms after it.
        CitySearchDialog.getHandler(dialog).removeMessages(0);
        // Empty text clears the list at once, but a search is still queued.
        if (TextUtils.isEmpty(s)) {
            CitySearchDialog.getAdapter(dialog).clear();
        }

        CitySearchDialog.getHandler(dialog).sendMessageDelayed(
                CitySearchDialog.getHandler(dialog).obtainMessage(0, s.toString())
                , 500);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
