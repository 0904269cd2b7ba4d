/*
 * Keeps a single home package name in the private "registry" preferences. register overwrites it
 * through an asynchronous apply. read returns null until something has been registered.
 */
package app.theme.listeners;

import android.content.*;

public class PackageRegistry {
    public static void register(Context context, String pkg) {
        context.getSharedPreferences("registry", Context.MODE_PRIVATE).edit().putString("home_pkg", pkg).apply();
    }

    public static String read(Context context) {
        return context.getSharedPreferences("registry", Context.MODE_PRIVATE).getString("home_pkg", null);
    }
}
