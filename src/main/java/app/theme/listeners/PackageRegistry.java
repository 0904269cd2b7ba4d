package app.theme.listeners;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the home launcher's package, so that binding can begin at the next start before the config
 * arrives.
 */
public class PackageRegistry {
    static final String KEY = "home_pkg";

    public static void register(Context context, String pkg) {
        prefs(context).edit().putString(KEY, pkg).apply();
    }

    public static String read(Context context) {
        return prefs(context).getString(KEY, null);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("registry", Context.MODE_PRIVATE);
    }
}
