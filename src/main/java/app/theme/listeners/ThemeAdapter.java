/*
 * An ArrayAdapter over ThemeObj's entry list, plus the column count that BaseListFragment.load
 * applies to its grid.
 */
package app.theme.listeners;

import android.app.Activity;
import android.widget.ArrayAdapter;

import app.theme.fragment.ThemeObj;

public class ThemeAdapter extends ArrayAdapter<ThemeObj.ThemeData> {
    final int columns;

    public ThemeAdapter(Activity activity, ThemeObj themes, int columns, int layoutMode) {
        // The list itself is passed, so the adapter works on themes.data and an entry's changed
        // flag shows on the next redraw.
        super(activity, layoutMode, themes.data);
        this.columns = columns;
    }
}
