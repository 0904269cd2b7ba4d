/* Stand-in for the support library's ViewPager (the app bundled it obfuscated): children are pages, a drag turns them. */
package android.support.v4.view;

import android.content.Context;
import android.view.*;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    /** Page changes: scrolled (not called here), selected, state. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    OnPageChangeListener listener;
    int current;
    float downX;
    boolean dragging;

    public ViewPager(Context context) {
        super(context);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Children serve as pages, and onPageSelected fires even when the page is unchanged, which the
     * library skips.
     */
    public void setCurrentItem(int item) {
        current = Math.max(0, Math.min(item, getChildCount() - 1));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
        listener.onPageSelected(current);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return onTouchEvent(e) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dx = e.getX() - downX;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && !dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
            listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
        } else if (e.getAction() == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            listener.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
            // Direction alone picks the page and settling ends at once; the library weighs fling
            // velocity and distance and animates.
            setCurrentItem(current + (dx < 0 ? 1 : -1));
            listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
        return true;
    }
}
