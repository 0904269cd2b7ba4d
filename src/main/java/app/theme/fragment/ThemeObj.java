/*
 * Turns a theme-list JSON response into an ordered list of entries, one per element of its "data"
 * array. Each entry keeps a package name, a title and a "new" flag. The flag puts a star before
 * the displayed text until cancelFlag clears it. An ArrayAdapter shows entries through toString,
 * so it shows the change on its next redraw.
 */
package app.theme.fragment;

import org.json.*;

import java.util.*;

public class ThemeObj {
    public final List<ThemeData> data = new ArrayList<>();

    public ThemeObj(JSONObject json) throws JSONException {
        // getJSONArray throws JSONException when "data" is missing or not an array, so the whole
        // object fails rather than coming out empty.
        JSONArray items = json.getJSONArray("data");
        for (int i = 0; i < items.length(); i++) {
            data.add(new ThemeData(items.getJSONObject(i)));
        }
    }

    public static class ThemeData {
        public final String packageName, title;
        int newFlag;

        ThemeData(JSONObject json) {
            // optString gives "" for a missing key and optInt gives 0, so one incomplete entry
            // never fails the list.
            packageName = json.optString("pkg");
            title = json.optString("title");
            newFlag = json.optInt("new");
        }

        public int getNewFlag() {
            return newFlag;
        }

        public void cancelFlag() {
            newFlag = 0;
        }

        @Override
        public String toString() {
            // Only the exact value 1 gets the star. For example, "new": 2 shows the plain title.
            return newFlag == 1 ? "★ " + title : title;
        }
    }
}
