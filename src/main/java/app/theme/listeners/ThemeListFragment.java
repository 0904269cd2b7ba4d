package app.theme.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.theme.R;
import app.theme.fragment.ThemeObj;

public class ThemeListFragment extends BaseListFragment {

    private static final String TAG = ThemeListFragment.class.getSimpleName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initAdapter() {
        // With no theme list, no adapter is built and the existing adapter is kept.
        if (themes != null) {
            Log.d(TAG, "initAdapter:");
            // Paging restarts at page 0 whenever a fresh adapter is built.
            page = 0;
            adapter = new ThemeAdapter(activity, themes,
                    3, layoutMode);
        }
    }

    @Override
    public void onThemeClick(View view, ThemeObj.ThemeData theme) {
        // Clearing the new flag (value 1) needs a list redraw so the marker disappears at once.
        if (theme.getNewFlag() == 1) {
            theme.cancelFlag();
            adapter.notifyDataSetChanged();
        }

        String pkg = theme.packageName;
        Log.d(TAG, "app_name:" + activity.getString(R.string.app_name));
        Intent intent = IntentHelper.buildIntent(pkg,
                activity.getString(R.string.app_name));
        // A failed launch is swallowed, so the refresh below still runs.
        try {
            startActivity(intent);
        } catch (Exception e) {
        }

        ServiceManager.getInstance(getContext()).refresh();
    }
}
