package app.theme.listeners;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;

import app.theme.R;
import app.theme.fragment.ThemeObj;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of themes of one postid: loads them, shows them in a grid and reloads on a pull.
 */
public abstract class BaseListFragment extends Fragment implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, Response.Listener<JSONObject>, Response.ErrorListener {
    Activity activity;
    ThemeObj themes;
    int page;
    ThemeAdapter adapter;
    int layoutMode = android.R.layout.simple_list_item_1;
    SwipeRefreshLayout refreshLayout;
    GridView grid;
    ProgressBar progress;

    public static BaseListFragment newInstance(Class<? extends BaseListFragment> type, int postId) {
        try {
            BaseListFragment fragment = type.newInstance();
            Bundle args = new Bundle();
            args.putInt("postid", postId);
            fragment.setArguments(args);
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
        FrameLayout root = new FrameLayout(activity);
        refreshLayout = new SwipeRefreshLayout(activity);
        refreshLayout.setOnRefreshListener(this);
        grid = new GridView(activity);
        grid.setOnItemClickListener(this);
        refreshLayout.addView(grid);
        root.addView(refreshLayout);
        progress = new ProgressBar(activity);
        root.addView(progress, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        load(0);
        return root;
    }

    void load(int page) {
        this.page = page;
        Volley.newRequestQueue(activity).add(new JsonObjectRequest(getString(R.string.theme_list_url)
                + "?postid=" + getArguments().getInt("postid") + "&page=" + page, null, this, this));
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            themes = new ThemeObj(response);
        } catch (JSONException e) {
            DebugLog.log("BaseListFragment", "bad theme list: " + e);
        }
        initAdapter();
        if (adapter != null) {
            grid.setNumColumns(adapter.columns);
            grid.setAdapter(adapter);
        }
        grid.post(new ThemeListRefresher(this));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        grid.post(new ThemeListRefresher(this));
    }

    public void finishLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        load(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onThemeClick(view, adapter.getItem(position));
    }

    protected abstract void initAdapter();

    public abstract void onThemeClick(View view, ThemeObj.ThemeData theme);
}
