package app.theme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.theme.stub.StubServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** For tests and the start: the stand-in server, and the main looper run until a condition holds. */
public class Host {
    public static void serve() {
        try {
            StubServer.start(18080);
        } catch (IOException alreadyUp) {
            // an earlier test started it
        }
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
