package app.theme.listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.support.v4.app.BackStackState;
import android.view.*;

import app.theme.*;
import app.theme.the.universe.ballonsinbluesky.ThemeStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeListTest {
    @Test
    public void backStackStateSurvivesParcelling() {
        Parcel in = Parcel.obtain(), out = Parcel.obtain();
        in.writeIntArray(new int[] {1, 2});
        in.writeString("detail");
        in.writeInt(3);
        in.setDataPosition(0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("state", new BackStackState(in));
        bundle.writeToParcel(out, 0);
        out.setDataPosition(0);
        BackStackState state = out.readBundle(getClass().getClassLoader()).getParcelable("state");
        assertEquals("[1, 2] detail 3", java.util.Arrays.toString(state.mOps) + " " + state.mName + " " + state.mIndex);
        assertNull(BackStackState.CREATOR.newArray(1)[0]);
    }

    @Test
    public void pagesShowThemesThatOpenAndReload() throws Exception {
        Start.serve();
        ThemeStoreActivity store = Robolectric.setupActivity(ThemeStoreActivity.class);
        BaseListFragment themes = (BaseListFragment) store.getFragmentManager().findFragmentById(101);
        Start.until(() -> themes.adapter != null && themes.progress.getVisibility() == View.GONE);
        assertEquals("[★ Blue Sky, Sunset, ★ Forest, Ocean] 3", themes.themes.data + " " + themes.adapter.columns);
        themes.grid.performItemClick(null, 0, 0);
        assertEquals("Blue Sky", themes.adapter.getItem(0).toString());
        assertEquals("market://details?id=app.theme.sky&referrer=utm_source%3DBalloons%20in%20Blue%20Sky", shadowOf(store).getNextStartedActivity().getDataString());
        assertEquals(ServiceManager.REFRESH, Start.lastService());
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            themes.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9, action * 300, 0));
        }
        Start.until(() -> !themes.refreshLayout.isRefreshing());
        assertEquals(store.getString(R.string.loading_new_theme_list), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        themes.refreshLayout.setRefreshing(true);
        store.finish();
        new ThemeListRefresher(themes).run();
        assertNull(ShadowToast.getLatestToast());
    }
}
