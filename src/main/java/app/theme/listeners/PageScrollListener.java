package app.theme.listeners;

import android.support.v4.view.ViewPager;

import app.theme.the.universe.ballonsinbluesky.ThemeStoreActivity;

public class PageScrollListener implements ViewPager.OnPageChangeListener {
    final ThemeStoreActivity activity;
    public PageScrollListener(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Ticking pauses while the user drags and resumes once the pager settles. The idle state
     * neither pauses nor resumes.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            ServiceManager.getInstance(activity.getApplicationContext()).pauseTicking();
        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            ServiceManager.getInstance(activity.getApplicationContext()).resumeTicking();
        }
    }
}
