/* Stand-in for the support library's SwipeRefreshLayout (the app bundled it obfuscated): a pull down refreshes. */
package android.support.v4.widget;

import android.content.Context;
import android.view.*;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    OnRefreshListener listener;
    boolean refreshing;
    float downY;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return !refreshing && e.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Any pull past touch slop refreshes on release, with no spinner; the library needs a
        // longer drag and draws one.
        if (e.getAction() == MotionEvent.ACTION_UP && onInterceptTouchEvent(e)) {
            refreshing = true;
            listener.onRefresh();
        }
        return true;
    }
}
