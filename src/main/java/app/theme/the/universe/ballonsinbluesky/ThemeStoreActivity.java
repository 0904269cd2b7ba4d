package app.theme.the.universe.ballonsinbluesky;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.theme.R;
import app.theme.listeners.ConfigErrorListener;
import app.theme.listeners.ConfigResponseListener;
import app.theme.listeners.FragmentFactory;
import app.theme.listeners.PackageRegistry;
import app.theme.listeners.PageScrollListener;
import app.theme.listeners.RemoteServiceStubs;
import app.theme.listeners.ServiceConnectionListener;
import app.theme.listeners.ThemeStoreHandler;
import app.theme.listeners.TransitionHost;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

/**
 * The theme store: pages of themes, and the home page that opens over them when the launcher is not
 * the default home.
 */
public class ThemeStoreActivity extends Activity {
    static final int[] PAGES = {101, 102};
    static final int HOME_PAGE = 1;
    public RemoteServiceStubs themeBinder;
    String homePkg;
    String lastUrl;
    String pkgUrl;
    int tabCounter;
    final ThemeStoreHandler handler = new ThemeStoreHandler(this);
    final ServiceConnectionListener connection = new ServiceConnectionListener(this);
    HomePage homePage;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homePkg = PackageRegistry.read(this);
        FrameLayout root = new FrameLayout(this);
        pager = new ViewPager(this);
        pager.setOnPageChangeListener(new PageScrollListener(this));
        root.addView(pager);
        FrameLayout home = new FrameLayout(this);
        home.setId(HOME_PAGE);
        root.addView(home);
        setContentView(root);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int postId : PAGES) {
            FrameLayout page = new FrameLayout(this);
            page.setId(postId);
            pager.addView(page);
            transaction.add(postId, FragmentFactory.create(postId));
        }
        transaction.add(HOME_PAGE, homePage = new HomePage()).commitNow();
        pager.setCurrentItem(0);
        Volley.newRequestQueue(this).add(new JsonObjectRequest(getString(R.string.config_url), null,
                new ConfigResponseListener(this), new ConfigErrorListener(this)));
        handler.sendEmptyMessage(2);
    }

    public void bindHomeService() {
        if (homePkg != null) {
            bindService(new Intent().setPackage(homePkg), connection, Context.BIND_AUTO_CREATE);
        }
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

    /**
     * A web page with a download button, hidden until opened; it then fades in over the pager.
     */
    public static class HomePage extends Fragment {
        WebView web;
        Button download;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setVisibility(View.GONE);
            web = new WebView(getActivity());
            layout.addView(web, new LinearLayout.LayoutParams(-1, 0, 1));
            download = new Button(getActivity());
            download.setText(R.string.download);
            layout.addView(download);
            return layout;
        }

        public void open(String url, final String pkgUrl) {
            web.loadUrl(url);
            download.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pkgUrl))));
            ViewPager pager = ((ThemeStoreActivity) getActivity()).pager;
            new TransitionHost().begin((ViewGroup) pager.getParent(),
                    new TransitionHost.TransitionRecord().hide(HOME_PAGE, pager), HOME_PAGE, new Fade());
            pager.setVisibility(View.GONE);
            getView().setVisibility(View.VISIBLE);
        }
    }
}
