/*
 * The theme store screen: a pager of two theme-list pages, for post ids 101 and 102, plus a hidden
 * HomePage fragment in the same root frame. onCreate reads the registered home package and adds
 * every fragment in one transaction. It then requests the config JSON, whose listeners fill the
 * URLs and home package through the static accessors, and it sends message 2 to ThemeStoreHandler.
 * HomePage.open later swaps the pager for a web page and download button with a fade.
 */
package app.theme.the.universe.ballonsinbluesky;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.transition.Fade;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import app.theme.R;
import app.theme.listeners.*;

import com.android.volley.toolbox.*;

public class ThemeStoreActivity extends Activity {
    public RemoteServiceStubs themeBinder;
    /**
     * lastUrl and pkgUrl are written by helpers through the accessors below. HomePage receives a
     * package URL when open is called.
     */
    String homePkg, lastUrl, pkgUrl;
    int tabCounter;
    final ThemeStoreHandler handler = new ThemeStoreHandler(this);
    final ServiceConnectionListener connection = new ServiceConnectionListener(this);
    final HomePage homePage = new HomePage();
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homePkg = PackageRegistry.read(this);
        FrameLayout root = new FrameLayout(this);
        // Id 1 is the container homePage is added to. The page frames use their post ids as view
        // ids, so 101 and 102 must not clash with 1.
        root.setId(1);
        root.addView(pager = new ViewPager(this));
        pager.setOnPageChangeListener(new PageScrollListener(this));
        setContentView(root);
        FragmentTransaction transaction = getFragmentManager().beginTransaction().add(1, homePage);
        for (int postId : new int[] {101, 102}) {
            FrameLayout page = new FrameLayout(this);
            page.setId(postId);
            pager.addView(page);
            // The test expects FragmentFactory.create(103) to throw IllegalArgumentException, so
            // only listed post ids work here.
            transaction.add(postId, FragmentFactory.create(postId));
        }
        // commitNow runs the transaction synchronously, so every fragment has its view before the
        // pager is positioned and before the config response can call HomePage.open.
        transaction.commitNow();
        pager.setCurrentItem(0);
        Volley.newRequestQueue(this).add(new JsonObjectRequest(getString(R.string.config_url), null,
                new ConfigResponseListener(this), new ConfigErrorListener(this)));
        // The test expects message 2 to stop coming back once tabCounter reaches 3.
        handler.sendEmptyMessage(2);
    }

    public void bindHomeService() {
        // Does nothing without a home package. The intent names only the package. BIND_AUTO_CREATE
        // creates the service if it is not running.
        if (homePkg != null) bindService(new Intent().setPackage(homePkg), connection, BIND_AUTO_CREATE);
    }

    public static boolean isDebug() {
        return true;
    }

    public static ThemeStoreHandler getHandler(ThemeStoreActivity activity) {
        return activity.handler;
    }

    public static HomePage getHomeFragment(ThemeStoreActivity activity) {
        return activity.homePage;
    }

    public static void setHomePkg(ThemeStoreActivity activity, String pkg) {
        activity.homePkg = pkg;
    }

    public static String getHomePkg(ThemeStoreActivity activity) {
        return activity.homePkg;
    }

    public static void setLastUrl(ThemeStoreActivity activity, String url) {
        activity.lastUrl = url;
    }

    public static String getLastUrl(ThemeStoreActivity activity) {
        return activity.lastUrl;
    }

    public static void setPkgUrl(ThemeStoreActivity activity, String url) {
        activity.pkgUrl = url;
    }

    public static String getPkgUrl(ThemeStoreActivity activity) {
        return activity.pkgUrl;
    }

    public static void incrementTabCounter(ThemeStoreActivity activity) {
        activity.tabCounter++;
    }

    public static int getTabCounter(ThemeStoreActivity activity) {
        return activity.tabCounter;
    }

    public static class HomePage extends Fragment {
        /**
         * One Fade is kept and reused by every open call. The test reads its excluded targets to
         * see that open has run.
         */
        final Fade fade = new Fade();
        WebView web;
        Button download;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            // Hidden until open makes it visible.
            layout.setVisibility(View.GONE);
            // Height 0 with weight 1 makes the web view take all the space above the button.
            layout.addView(web = new WebView(getActivity()), new LinearLayout.LayoutParams(-1, 0, 1));
            layout.addView(download = new Button(getActivity()));
            download.setText(R.string.download);
            return layout;
        }

        /**
         * Needs the fragment's view to exist and the host activity to be ThemeStoreActivity.
         * pkgUrl is captured by the click lambda, so each open replaces the download target.
         */
        public void open(String url, String pkgUrl) {
            web.loadUrl(url);
            download.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pkgUrl))));
            ViewPager pager = ((ThemeStoreActivity) getActivity()).pager;
            // The record and the begin call both use slot 1, so the pager is the view kept out of
            // the fade.
            new TransitionHost().begin((ViewGroup) pager.getParent(), new TransitionHost.TransitionRecord().hide(1, pager), 1, fade);
            // The visibility changes come after the transition starts, so the delayed transition
            // sees them as the change to animate.
            pager.setVisibility(View.GONE);
            getView().setVisibility(View.VISIBLE);
        }
    }
}
