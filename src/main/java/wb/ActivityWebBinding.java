/*
 * Binds the web screen layout's root to its FrameLayout container and its WebView. The inflate
 * overloads create the layout and hand its root to bind, and bind can also take an existing root;
 * it throws unless both views are found under that root.
 */
package wb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_web.xml. */
public final class ActivityWebBinding implements ViewBinding {
    private final View rootView;

    public final FrameLayout container;

    public final WebView webView;

    private ActivityWebBinding(View rootView, FrameLayout container, WebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so root is the layout's own view; attaching is done afterwards by
     * addView, which needs a non-null parent whenever attachToParent is true.
     */
    public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so the thrown message names whichever view was missing
        // first, checking container before webView.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            return new ActivityWebBinding(rootView, container, webView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
