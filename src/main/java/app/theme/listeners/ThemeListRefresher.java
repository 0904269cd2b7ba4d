package app.theme.listeners;

import android.view.Gravity;
import android.widget.Toast;

import app.theme.R;

class ThemeListRefresher implements Runnable {
    final BaseListFragment fragment;

    ThemeListRefresher(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs after a load finishes. The toast appears only if a pull-to-refresh was in progress.
     */
    @Override
    public void run() {
        fragment.finishLoading();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
            // No toast is shown when the activity is null or already finishing.
            if (fragment.activity != null && !fragment.activity.isFinishing()) {
                Toast toast = Toast.makeText(fragment.activity, fragment.getString(R.string.loading_new_theme_list), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 250);
                toast.show();
            }
        }
    }
}
