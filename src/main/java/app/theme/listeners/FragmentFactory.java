package app.theme.listeners;

public class FragmentFactory {

    private static final String TAG = FragmentFactory.class.getSimpleName();

    /**
     * Only ids 101 and 102 are known. Any other id throws IllegalArgumentException instead of
     * returning null.
     */
    public static BaseListFragment create(int postId) {
        switch (postId) {
            case 101: {
                return BaseListFragment.newInstance(ThemeListFragment.class, postId);
            }
            case 102: {
                return BaseListFragment.newInstance(ThemeCategoryFragment.class, postId);
            }
            default: {
                throw new IllegalArgumentException("wrong postid:" + postId);
            }
        }
    }
}
