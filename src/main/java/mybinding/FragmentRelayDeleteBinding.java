/*
 * Inflates the fragment_relay_delete layout and keeps typed references to its cancel view and its
 * delete button. bind looks up the cancel view first and then the button. It throws a
 * NullPointerException naming whichever is missing first, so a finished binding always has both
 * views.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_relay_delete.xml. */
public final class FragmentRelayDeleteBinding implements ViewBinding {
    private final View rootView;

    public final View relaysDeleteBtnCancel;

    public final Button relaysDeleteBtn;

    private FragmentRelayDeleteBinding(View rootView, View relaysDeleteBtnCancel, Button relaysDeleteBtn) {
        this.rootView = rootView;
        this.relaysDeleteBtnCancel = relaysDeleteBtnCancel;
        this.relaysDeleteBtn = relaysDeleteBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRelayDeleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is never attached during inflation. It is added to parent only when attachToParent
     * is true, which requires parent to be non-null.
     */
    public static FragmentRelayDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_relay_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRelayDeleteBinding bind(View rootView) {
        int id;
        // If relaysDeleteBtnCancel is missing, the lookup stops at once and the error names it,
        // even when relaysDeleteBtn is missing too. The button is only checked after the cancel
        // view is found.
        missingId: {
            id = R.id.relaysDeleteBtnCancel;
            View relaysDeleteBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (relaysDeleteBtnCancel == null) {
                break missingId;
            }
            id = R.id.relaysDeleteBtn;
            Button relaysDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (relaysDeleteBtn == null) {
                break missingId;
            }
            return new FragmentRelayDeleteBinding(rootView, relaysDeleteBtnCancel, relaysDeleteBtn);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
