/*
 * Binds the auth_fragment layout's hint text, list and progress bar. inflate turns the layout into
 * views, bind looks the three up by ID and keeps them in final fields, and getRoot returns the
 * tree's top view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for auth_fragment.xml. */
public final class AuthFragmentBinding implements ViewBinding {
    private final View rootView;

    public final TextView walletAuthUnregisterHint;

    public final RecyclerView authList;

    /**
     * Typed as ProgressBar, so the layout's progressView must be a ProgressBar or subclass, or the
     * assignment in bind throws ClassCastException.
     */
    public final ProgressBar progressView;

    private AuthFragmentBinding(View rootView, TextView walletAuthUnregisterHint, RecyclerView authList, ProgressBar progressView) {
        this.rootView = rootView;
        this.walletAuthUnregisterHint = walletAuthUnregisterHint;
        this.authList = authList;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AuthFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AuthFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off and attaches by hand, so a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.auth_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthFragmentBinding bind(View rootView) {
        int id;
        // Three checks run in order, and a null at any one breaks out with id left on that view's
        // ID. For example, if only progressView is missing, the hint and list are found and id
        // ends as R.id.progressView.
        missingId: {
            id = R.id.walletAuthUnregisterHint;
            TextView walletAuthUnregisterHint = ViewBindings.findChildViewById(rootView, id);
            if (walletAuthUnregisterHint == null) {
                break missingId;
            }
            id = R.id.authList;
            RecyclerView authList = ViewBindings.findChildViewById(rootView, id);
            if (authList == null) {
                break missingId;
            }
            id = R.id.progressView;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            return new AuthFragmentBinding(rootView, walletAuthUnregisterHint, authList, progressView);
        }
        // The missing view is reported by its resource name rather than its numeric ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
