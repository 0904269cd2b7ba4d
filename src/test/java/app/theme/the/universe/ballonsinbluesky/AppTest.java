/*
 * Robolectric tests of the theme store, uninstall prompt, weather settings and widget service
 * against StubServer. The fields give each test the application, the cached weather preferences
 * and the widget manager.
 */
package app.theme.the.universe.ballonsinbluesky;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.location.*;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.BackStackState;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.*;
import android.widget.*;

import app.theme.*;
import app.theme.listeners.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences weather = WeatherStore.getInstance(app).prefs;
    final AppWidgetManager widgets = AppWidgetManager.getInstance(app);

    {
        // An instance initializer. JUnit makes a new instance per test, so the server check runs
        // before every test.
        Start.serve();
    }

    ThemeStoreActivity store() throws InterruptedException {
        ThemeStoreActivity store = Robolectric.setupActivity(ThemeStoreActivity.class);
        // Waits until the config response has set homePkg, so later steps can rely on it.
        Start.until(() -> store.homePkg != null);
        return store;
    }

    void locateInOslo() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The tests expect this fix to resolve to Oslo with id 3143244.
        fix.setLatitude(59.9);
        fix.setLongitude(10.7);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    Intent started() {
        // Each call takes the next activity intent from Robolectric's queue, so calls match
        // launches in order.
        return shadowOf(app).getNextStartedActivity();
    }

    void drag(View view, int dx, int dy) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN at (300, 0), then MOVE and UP at (300 + dx, dy), where action 0 is ACTION_DOWN.
            // dx of -200 ends at x = 100, a swipe to the left.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == 0 ? 300 : 300 + dx, action == 0 ? 0 : dy, 0));
        }
    }

    @Test
    public void storeOpensHomePageAndShowsPagesOfThemes() throws Exception {
        ThemeStoreActivity store = store();
        // The fade excluding the pager shows that HomePage.open ran from the config response.
        Start.until(() -> ReflectionHelpers.<java.util.List<?>>getField(store.homePage.fade, "mTargetExcludes").contains(store.pager));
        assertEquals("http://localhost:18080/themes?postid=101&page=0", shadowOf(store.homePage.web).getLastLoadedUrl());
        store.homePage.download.performClick();
        assertEquals("market://details?id=com.example.home", started().getDataString());
        drag(store.pager, -200, 0);
        // Dragging the pager is expected to pause and then resume ticking through ServiceManager.
        assertTrue(Start.services().endsWith(ServiceManager.PAUSE + " " + ServiceManager.RESUME));
        assertEquals(View.VISIBLE, store.findViewById(102).getVisibility());
        assertThrows(IllegalArgumentException.class, () -> FragmentFactory.create(103));
        SwipeRefreshLayout page = (SwipeRefreshLayout) store.getFragmentManager().findFragmentById(101).getView();
        GridView grid = (GridView) page.getChildAt(0);
        // Waits for all four themes and for the spinner to be gone.
        Start.until(() -> grid.getCount() == 4 && page.getChildAt(1).getVisibility() == View.GONE);
        assertEquals(3, (int) ReflectionHelpers.getField(grid, "mRequestedNumColumns"));
        // The first theme is new and starred. Clicking it clears the star and opens the store with
        // the theme's title as referrer.
        assertEquals("★ Blue Sky", grid.getItemAtPosition(0).toString());
        grid.performItemClick(null, 0, 0);
        assertEquals("Blue Sky", grid.getItemAtPosition(0).toString());
        assertEquals("market://details?id=app.theme.sky&referrer=Balloons%20in%20Blue%20Sky", started().getDataString());
        assertTrue(Start.services().endsWith(ServiceManager.REFRESH));
        // The first pull expects the loading toast. The second comes after finish and expects no
        // toast.
        for (String toast : new String[] {store.getString(R.string.loading_new_theme_list), null}) {
            drag(page, 0, 300);
            assertTrue(page.isRefreshing());
            Start.until(() -> !page.isRefreshing());
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            store.finish();
        }
    }

    @Test
    public void backStackStateSurvivesParcelling() {
        Parcel in = Parcel.obtain(), out = Parcel.obtain();
        // The raw parcel holds the ops array and then the name, the order BackStackState reads
        // them in.
        in.writeIntArray(new int[] {1, 2});
        in.writeString("detail");
        // Rewinding is needed before the constructor reads from the start.
        in.setDataPosition(0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("state", new BackStackState(in));
        bundle.writeToParcel(out, 0);
        out.setDataPosition(0);
        BackStackState state = out.readBundle(getClass().getClassLoader()).getParcelable("state");
        assertEquals("[1, 2] detail", java.util.Arrays.toString(state.mOps) + " " + state.mName);
        // newArray returns an array of nulls.
        assertNull(BackStackState.CREATOR.newArray(1)[0]);
    }

    @Test
    public void defaultHomeBindsLauncherServiceUpToThreeTries() throws Exception {
        // Makes com.example.home the default home and registers it, so binding is tried.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                ShadowResolveInfo.newResolveInfo("Home", "com.example.home"));
        PackageRegistry.register(app, "com.example.home");
        ThemeStoreActivity store = store();
        // After the three tries and no pending message 2, four service connections are expected in
        // all.
        Start.until(() -> store.tabCounter == 3 && !store.handler.hasMessages(2));
        assertEquals(4, shadowOf(app).getBoundServiceConnections().size());
        assertFalse(store.homePage.getView().isShown());
        Binder binder = new Binder();
        // Simulates the home service connecting. themeBinder must wrap the very same binder.
        store.connection.onServiceConnected(null, binder);
        assertSame(binder, store.themeBinder.asBinder());
    }

    @Test
    public void uninstallPromptButtonsAndRecordedUninstall() {
        // No flag is recorded yet, so the option dialog appears.
        UninstallPromptActivity prompt = Robolectric.setupActivity(UninstallPromptActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.uninstall).performClick();
        // Uninstall records its key and then asks to delete app.theme.
        assertEquals("package:app.theme", started().getDataString());
        dialog.findViewById(R.id.action).performClick();
        assertEquals(new ComponentName(app, ThemeStoreActivity.class), started().getComponent());
        // A second prompt now finds the flag and shows the acknowledgement alert.
        UninstallPromptActivity recorded = Robolectric.setupActivity(UninstallPromptActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(recorded.isFinishing() && recorded.prefs.contains("uninstall_requested"));
        // "Later" on the first dialog finishes the prompt and leaves the shared "uninstall" file
        // empty.
        dialog.findViewById(R.id.later).performClick();
        assertTrue(prompt.isFinishing() && prompt.prefs.getAll().isEmpty());
    }

    @Test
    public void settingsSearchOrLocateTheCity() throws Exception {
        WeatherSettingsActivity settings = Robolectric.setupActivity(WeatherSettingsActivity.class);
        ViewGroup layout = (ViewGroup) settings.city.getParent();
        // Child 1 is the checkbox. The toggle starts on, so this click turns it off.
        layout.getChildAt(1).performClick();
        assertFalse(new ServiceToggles(app, null).isOn());
        // Child 2 is the search button. Its launch intent builds the CitySearchDialog.
        layout.getChildAt(2).performClick();
        CitySearchDialog dialog = Robolectric.buildActivity(CitySearchDialog.class, started()).setup().get();
        dialog.query.setText("o");
        // Two queries in a row. Only one city is expected for "lond".
        dialog.query.setText("lond");
        Start.until(() -> dialog.adapter.getCount() == 1);
        ((ListView) ((ViewGroup) dialog.query.getParent()).getChildAt(1)).performItemClick(null, 0, 0);
        Start.until(() -> "London".equals(settings.city.getText().toString()));
        // Child 3 is the locate button.
        layout.getChildAt(3).performClick();
        locateInOslo();
        Start.until(() -> "Oslo".equals(settings.city.getText().toString()));
        assertEquals("Oslo,3143244", SettingsStore.read(app.getContentResolver()));
    }

    @Test
    public void widgetShowsWeatherWhileMonitorsRefreshIt() throws Exception {
        int widget = shadowOf(widgets).createWidget(WeatherWidgetProvider.class, R.layout.weather_widget);
        // Creating the widget triggers onUpdate, which starts the service. The service is built
        // from that intent and started with startId 1.
        WeatherUpdateService service = Robolectric.buildService(WeatherUpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        locateInOslo();
        // With no saved city, the service locates the device and caches the id.
        Start.until(() -> weather.contains("city_id"));
        // A null intent refreshes using the cached id.
        service.onStartCommand(null, 0, 1);
        assertEquals("Oslo 5° 1°/6° light rain", shadowOf(shadowOf(widgets).getViewFor(widget)).innerText());
        // The saved setting now takes priority over the cached id.
        SettingsStore.save(app.getContentResolver(), "London,2643743");
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(shadowOf(widgets).getViewFor(widget)).innerText().startsWith("London 11°"));
        shadowOf(widgets).getViewFor(widget).performClick();
        assertEquals(new ComponentName(app, WeatherSettingsActivity.class), started().getComponent());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        weather.edit().clear().commit();
        // Fifteen idle minutes deliver one tick, which refills the cleared cache.
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.MINUTES);
        assertTrue(weather.contains("city") && weather.edit().clear().commit());
        // Firing the hourly alarm also refreshes.
        alarms.getNextScheduledAlarm().operation.send();
        Start.until(() -> weather.contains("city"));
        // Turning the toggle off cancels the alarm.
        new ServiceToggles(app, null).set(false);
        assertNull(alarms.getNextScheduledAlarm());
        weather.edit().clear().commit();
        // Turning it on refreshes at once and re-arms the ticks.
        new ServiceToggles(app, null).set(true);
        assertTrue(weather.contains("city") && service.ticks.hasMessages(0));
        service.onStartCommand(new Intent(ServiceManager.PAUSE), 0, 1);
        assertFalse(service.ticks.hasMessages(0));
        // Disabling the last widget is expected to stop the service.
        new WeatherWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertNotNull(shadowOf(app).getNextStoppedService());
    }
}
