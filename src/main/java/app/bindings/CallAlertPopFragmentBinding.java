/*
 * Binds the call_alert_pop_fragment layout's tip text and cancel button. inflate creates the tree
 * unattached, optionally adds it to the parent, and hands the root to bind. bind resolves both ids
 * and throws, naming the first one it cannot find.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for call_alert_pop_fragment.xml. */
public final class CallAlertPopFragmentBinding implements ViewBinding {
    private final View rootView;

    public final TextView callAlertTip;

    /**
     * Must be a Button or a subclass; otherwise bind throws ClassCastException at its lookup.
     */
    public final Button btnCancel;

    private CallAlertPopFragmentBinding(View rootView, TextView callAlertTip, Button btnCancel) {
        this.rootView = rootView;
        this.callAlertTip = callAlertTip;
        this.btnCancel = btnCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CallAlertPopFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallAlertPopFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the returned view is the layout root. Adding to the parent
        // happens next, and the parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.call_alert_pop_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallAlertPopFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.callAlertTip;
            TextView callAlertTip = ViewBindings.findChildViewById(rootView, id);
            if (callAlertTip == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            return new CallAlertPopFragmentBinding(rootView, callAlertTip, btnCancel);
        }
        // For instance, a layout without callAlertTip yields a message ending in :id/callAlertTip,
        // because the search stops there before btnCancel.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
