package app.theme.listeners;

/**
 * The theme list of the categories' postid.
 */
public class ThemeCategoryFragment extends ThemeListFragment {
}
