/*
 * Wraps an inflated interactive_bottom_sheet root and holds its two children, a TextView and a
 * plain View, as final fields. Callers either inflate a fresh root through inflate, which ends in
 * bind, or pass an existing root to bind. Because bind finds every child before the constructor
 * runs, a built instance never holds a null view.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for interactive_bottom_sheet.xml. */
public final class InteractiveBottomSheetBinding implements ViewBinding {
    private final View rootView;

    public final TextView allMessage;

    public final View cancel;

    private InteractiveBottomSheetBinding(View rootView, TextView allMessage, View cancel) {
        this.rootView = rootView;
        this.allMessage = allMessage;
        this.cancel = cancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static InteractiveBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent without attaching, so parent's layout params apply;
     * the root is added by hand only when attachToParent is true, and that path needs a non-null
     * parent.
     */
    public static InteractiveBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.interactive_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InteractiveBottomSheetBinding bind(View rootView) {
        // id keeps the last ID tried, so the exception names the first absent child; if allMessage
        // is found but cancel is missing, the message names cancel.
        int id;
        missingId: {
            id = R.id.allMessage;
            TextView allMessage = ViewBindings.findChildViewById(rootView, id);
            if (allMessage == null) {
                break missingId;
            }
            id = R.id.cancel;
            View cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            return new InteractiveBottomSheetBinding(rootView, allMessage, cancel);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
