/*
 * Launches the app's launcher activity under Robolectric with StubServer on port 18080, waits
 * until "Blue Sky" appears in the screen text, then prints that text. serve, until and services
 * are shared with AppTest.
 */
package app.theme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.view.View;

import app.theme.stub.StubServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Not a test: starts the app in Robolectric with the stand-in server and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        serve();
        Context app = RuntimeEnvironment.getApplication();
        // The activity class comes from the launcher entry of the app's package.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        View screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get().getWindow().getDecorView();
        until(() -> shadowOf(screen).innerText().contains("Blue Sky"));
        System.out.println(shadowOf(screen).innerText());
    }

    public static void serve() {
        try {
            // An IOException is taken to mean the server is already running, so later calls in the
            // same JVM go on.
            StubServer.start(18080);
        } catch (java.io.IOException alreadyUp) {
            // started before
        }
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds. Each round advances the main looper by 20 ms and sleeps 20 ms, about
        // 5 s of each in all, before the final assert.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // Idling runs posted main-thread work. The sleep gives real network threads time to
            // deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static String services() {
        // Joins the actions of every started service in start order with spaces. A null action
        // shows as "null".
        return shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream().map(Intent::getAction).collect(Collectors.joining(" "));
    }
}
