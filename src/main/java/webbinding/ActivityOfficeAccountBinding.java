/*
 * Binds the office-account screen's root to its one required WebView; only bind is offered, so the
 * caller must inflate the layout first.
 */
package webbinding;

import android.view.View;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_office_account.xml. */
public final class ActivityOfficeAccountBinding implements ViewBinding {
    private final View rootView;

    public final WebView webView;

    private ActivityOfficeAccountBinding(View rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns a binding only when webView is found under rootView; otherwise it throws a
     * NullPointerException carrying the id's resource name.
     */
    public static ActivityOfficeAccountBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            return new ActivityOfficeAccountBinding(rootView, webView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
