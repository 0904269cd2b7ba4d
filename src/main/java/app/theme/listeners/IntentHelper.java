/*
 * Builds the store intent for a package with a referrer, and checks whether a package owns the
 * device's default home activity.
 */
package app.theme.listeners;

import android.content.*;
import android.content.pm.*;
import android.net.Uri;

public class IntentHelper {
    public static Intent buildIntent(String pkg, String source) {
        // Uri.encode escapes spaces as %20. For example, "Balloons in Blue Sky" becomes
        // referrer=Balloons%20in%20Blue%20Sky.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg + "&referrer=" + Uri.encode(source)));
    }

    public static boolean isDefaultHome(Context context, String pkg) {
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        // A null result, with no home activity resolved, gives false instead of a
        // NullPointerException.
        return home != null && home.activityInfo.packageName.equals(pkg);
    }
}
