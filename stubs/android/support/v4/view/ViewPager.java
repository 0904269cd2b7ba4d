/*
 * Stand-in for the support library's ViewPager, which the app bundled in an obfuscated copy that can't
 * be had. Its children are the pages, one shown at a time; a horizontal drag turns the page.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** The page change listener, under its obfuscated names: scrolled, selected, state changed. */
    public interface f {
        void pgxgdrv(int position, float positionOffset, int positionOffsetPixels);

        void uCzX(int position);

        void pgxgdrv(int state);
    }

    private f listener;
    private int current;
    private float downX;
    private boolean dragging;

    public ViewPager(Context context) {
        super(context);
    }

    public void setOnPageChangeListener(f listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        current = Math.max(0, Math.min(item, getChildCount() - 1));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
        }
        if (listener != null) listener.uCzX(current);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return onTouchEvent(e) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dx = e.getX() - downX;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    if (listener != null) listener.pgxgdrv(SCROLL_STATE_DRAGGING);
                }
                if (dragging && listener != null) listener.pgxgdrv(current, Math.abs(dx) / Math.max(1, getWidth()), (int) dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) listener.pgxgdrv(SCROLL_STATE_SETTLING);
                    setCurrentItem(current + (dx < 0 ? 1 : -1));
                    if (listener != null) listener.pgxgdrv(SCROLL_STATE_IDLE);
                }
                break;
        }
        return true;
    }
}
