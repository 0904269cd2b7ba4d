/*
 * Shows one post id's themes in a grid, fetched with Volley from the theme list URL and reloaded
 * by a pull on the swipe layout. onCreateView builds the swipe layout, grid and spinner, then
 * calls load. Each response is parsed into themes. The subclass turns themes into an adapter in
 * initAdapter and handles taps in onThemeClick. Success and failure both post a ThemeListRefresher
 * to the grid.
 */
package app.theme.listeners;

import android.app.*;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.*;
import android.widget.*;

import app.theme.R;
import app.theme.fragment.ThemeObj;

import com.android.volley.toolbox.*;

import org.json.JSONException;

public abstract class BaseListFragment extends Fragment {
    Activity activity;
    ThemeObj themes;
    /**
     * Reset to 0 on every load, so each request asks for page 0.
     */
    int page;
    ThemeAdapter adapter;
    /**
     * The default row layout, which subclasses can hand to ThemeAdapter.
     */
    int layoutMode = android.R.layout.simple_list_item_1;
    SwipeRefreshLayout refreshLayout;
    GridView grid;
    ProgressBar progress;

    /**
     * Needs a public no-argument constructor on the subclass. The post id goes into the arguments
     * as "postid", which load reads back. Reflection failures come out as
     * IllegalArgumentException.
     */
    public static BaseListFragment newInstance(Class<? extends BaseListFragment> type, int postId) {
        try {
            BaseListFragment fragment = type.newInstance();
            fragment.setArguments(new Bundle());
            fragment.getArguments().putInt("postid", postId);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = new SwipeRefreshLayout(activity);
        refreshLayout.setOnRefreshListener(this::load);
        refreshLayout.addView(grid = new GridView(activity));
        // The grid has no items before an adapter is set, so taps only arrive once adapter is
        // non-null.
        grid.setOnItemClickListener((parent, view, position, id) -> onThemeClick(view, adapter.getItem(position)));
        // -2 is WRAP_CONTENT for both sides. The centered spinner stays over the grid until
        // finishLoading hides it.
        refreshLayout.addView(progress = new ProgressBar(activity), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        load();
        return refreshLayout;
    }

    void load() {
        page = 0;
        // For post id 101 the query is "?postid=101&page=0" after the configured URL.
        Volley.newRequestQueue(activity).add(new JsonObjectRequest(getString(R.string.theme_list_url) + "?postid="
                + getArguments().getInt("postid") + "&page=" + page, null, response -> {
            try {
                // On a parse failure themes keeps its earlier value, which is null on the first
                // load. initAdapter still runs, so subclasses must cope with that.
                themes = new ThemeObj(response);
            } catch (JSONException e) {
                // no list
            }
            initAdapter();
            // A null adapter leaves the grid as it was. Otherwise the column count is applied
            // before the adapter is set.
            if (adapter != null) {
                grid.setNumColumns(adapter.columns);
                grid.setAdapter(adapter);
            }
            // The error path posts the same runnable, so whatever it does to end the loading state
            // happens whether or not the request succeeded.
            grid.post(new ThemeListRefresher(this));
        }, error -> grid.post(new ThemeListRefresher(this))));
    }

    public void finishLoading() {
        // GONE rather than INVISIBLE, so the spinner also stops taking up layout space.
        progress.setVisibility(View.GONE);
    }

    protected abstract void initAdapter();

    public abstract void onThemeClick(View view, ThemeObj.ThemeData theme);
}
