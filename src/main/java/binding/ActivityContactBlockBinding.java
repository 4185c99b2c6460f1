/*
 * Wraps the root of a layout that exposes no child views, so bind only stores the root and never
 * throws for a missing view. The inflate overloads keep the usual shape: inflate without
 * attaching, add to the parent on request, then bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_contact_block.xml. */
public final class ActivityContactBlockBinding implements ViewBinding {
    private final View rootView;

    private ActivityContactBlockBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityContactBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityContactBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_contact_block, parent, false);
        // With attachToParent true, parent must be non-null or addView throws; the one-argument
        // overload passes false, so it never reaches this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContactBlockBinding bind(View rootView) {
        return new ActivityContactBlockBinding(rootView);
    }
}
