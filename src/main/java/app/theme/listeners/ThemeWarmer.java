/*
 * Shortcuts to the shared ServiceManager. warmUp asks the weather service for a refresh and
 * startWarming resumes its ticking.
 */
package app.theme.listeners;

import android.content.Context;

public class ThemeWarmer {
    public static void warmUp(Context context) {
        ServiceManager.getInstance(context).refresh();
    }

    public static void startWarming(Context context) {
        ServiceManager.getInstance(context).resumeTicking();
    }
}
