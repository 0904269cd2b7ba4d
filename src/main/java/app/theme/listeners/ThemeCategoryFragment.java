/*
 * Behaves exactly like ThemeListFragment, under its own class name.
 */
package app.theme.listeners;

public class ThemeCategoryFragment extends ThemeListFragment {
}
