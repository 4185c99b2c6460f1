/*
 * Inflates or wraps the resend dialog layout and exposes its cancel and confirm texts; both
 * inflate overloads end in bind, which reads the two views with findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for resend_dialog.xml. */
public final class ResendDialogBinding implements ViewBinding {
    private final View rootView;

    public final TextView cancel;

    public final TextView confirm;

    private ResendDialogBinding(View rootView, TextView cancel, TextView confirm) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ResendDialogBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static ResendDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand afterwards, so attaching stays under
        // the attachToParent flag alone.
        View root = inflater.inflate(R.layout.resend_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the checked binds, these lookups are not tested, so a missing id leaves that field
     * null instead of throwing.
     */
    public static ResendDialogBinding bind(View rootView) {
        return new ResendDialogBinding(rootView, rootView.findViewById(R.id.cancel), rootView.findViewById(R.id.confirm));
    }
}
