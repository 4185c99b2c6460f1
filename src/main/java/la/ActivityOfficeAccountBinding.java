/*
 * Gives typed access to the views of the office-account layout: a web view, a toolbar, loading,
 * error and retry views, a close view and an error title. Both inflate overloads build the tree
 * from R.layout.activity_office_account and hand it to bind. bind finds each required child by id
 * and throws at the first one that is absent; otherwise it wraps all eight views in a new instance
 * with final fields.
 */
package la;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.office_account.web.ToolbarView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_office_account.xml. */
public final class ActivityOfficeAccountBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final WebView officeAccountWeb;

    public final ToolbarView officeAccountToolbar;

    public final View officeAccountRetry;

    public final LinearLayout officeAccountError;

    public final View officeAccountLoading;

    public final View officeAccountClose;

    public final FrameLayout errorLayout;

    public final TextView officeAccountErrorTitle;

    private ActivityOfficeAccountBinding(LinearLayout rootView, WebView officeAccountWeb, ToolbarView officeAccountToolbar, View officeAccountRetry, LinearLayout officeAccountError, View officeAccountLoading, View officeAccountClose, FrameLayout errorLayout, TextView officeAccountErrorTitle) {
        this.rootView = rootView;
        this.officeAccountErrorTitle = officeAccountErrorTitle;
        this.officeAccountWeb = officeAccountWeb;
        this.officeAccountToolbar = officeAccountToolbar;
        this.officeAccountRetry = officeAccountRetry;
        this.officeAccountError = officeAccountError;
        this.officeAccountLoading = officeAccountLoading;
        this.officeAccountClose = officeAccountClose;
        this.errorLayout = errorLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static ActivityOfficeAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOfficeAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from the
        // parent without attaching. Attaching, if asked for, happens in the next step, and a null
        // parent with attachToParent true makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.activity_office_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the layout's root LinearLayout. The lookups search only its
     * descendants, and the final cast throws ClassCastException for any other view type.
     */
    public static ActivityOfficeAccountBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first missing
        // view. For example, if officeAccountWeb and officeAccountToolbar are found but
        // officeAccountRetry is null, the message ends with the resource name of
        // R.id.officeAccountRetry.
        int id;
        // Each failed lookup breaks out of this block to the throw below; only a run that finds
        // all eight views reaches the return.
        missingId: {
            id = R.id.officeAccountWeb;
            WebView officeAccountWeb = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountWeb == null) {
                break missingId;
            }
            id = R.id.officeAccountToolbar;
            ToolbarView officeAccountToolbar = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountToolbar == null) {
                break missingId;
            }
            id = R.id.officeAccountRetry;
            View officeAccountRetry = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountRetry == null) {
                break missingId;
            }
            id = R.id.officeAccountError;
            LinearLayout officeAccountError = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountError == null) {
                break missingId;
            }
            id = R.id.officeAccountLoading;
            View officeAccountLoading = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountLoading == null) {
                break missingId;
            }
            id = R.id.officeAccountClose;
            View officeAccountClose = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountClose == null) {
                break missingId;
            }
            id = R.id.errorLayout;
            FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            id = R.id.officeAccountErrorTitle;
            TextView officeAccountErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountErrorTitle == null) {
                break missingId;
            }
            return new ActivityOfficeAccountBinding((LinearLayout) rootView, officeAccountWeb, officeAccountToolbar, officeAccountRetry, officeAccountError, officeAccountLoading, officeAccountClose, errorLayout, officeAccountErrorTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // exception message is readable.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
