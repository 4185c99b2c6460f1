/*
 * Binds the web fragment layout's root to its WebView, a loading view, the toolbar and the
 * FrameLayout title bar. inflate creates the layout and passes its root to bind, and bind alone
 * serves a root created elsewhere. Every view is required, so bind either returns a binding with
 * all four set or throws.
 */
package wb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_web.xml. */
public final class FragmentWebBinding implements ViewBinding {
    private final View rootView;

    public final WebView webView;

    /**
     * Kept as a plain View, so callers can show or hide it but get no type-specific API from the
     * binding.
     */
    public final View loading;

    public final BaseToolbar toolbar;

    public final FrameLayout titleBar;

    private FragmentWebBinding(View rootView, WebView webView, View loading, BaseToolbar toolbar, FrameLayout titleBar) {
        this.rootView = rootView;
        this.webView = webView;
        this.loading = loading;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false returns the layout's own root; when attachToParent is true
     * it is added to parent afterwards, so a null parent is allowed only when attachToParent is
     * false.
     */
    public static FragmentWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWebBinding bind(View rootView) {
        int id;
        // The lookup order webView, loading, toolbar, titleBar decides which id the message names
        // when several are absent: the first of them.
        missingId: {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.titleBar;
            FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new FragmentWebBinding(rootView, webView, loading, toolbar, titleBar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
