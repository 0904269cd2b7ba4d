package app.theme.the.universe.ballonsinbluesky;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.theme.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    @Test
    public void configOpensHomePage() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Host.serve();
        ThemeStoreActivity store = Robolectric.setupActivity(ThemeStoreActivity.class);
        Host.until(() -> store.homePage.getView().getVisibility() == View.VISIBLE);
        assertEquals("http://localhost:18080/home.html", shadowOf(store.homePage.web).getLastLoadedUrl());
    }
}
