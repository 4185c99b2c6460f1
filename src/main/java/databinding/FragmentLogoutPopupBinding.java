/*
 * Binds the logout popup, which has a cancel view and a logout Button. Inflate produces the root
 * and passes it to bind. Bind looks up both ids in order and throws on the first one missing. The
 * constructor is private, so any binding that is returned holds two non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_logout_popup.xml. */
public final class FragmentLogoutPopupBinding implements ViewBinding {
    private final View rootView;

    public final View logoutBtnCancel;

    public final Button logoutBtn;

    private FragmentLogoutPopupBinding(View rootView, View logoutBtnCancel, Button logoutBtn) {
        this.rootView = rootView;
        this.logoutBtnCancel = logoutBtnCancel;
        this.logoutBtn = logoutBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentLogoutPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the return value is the new root; passing true for
     * attachToParent with a null parent throws at addView.
     */
    public static FragmentLogoutPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_logout_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If logoutBtnCancel is missing, the break happens with id set to R.id.logoutBtnCancel, so the
     * message names that resource and logoutBtn is never looked up.
     */
    public static FragmentLogoutPopupBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.logoutBtnCancel;
            View logoutBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (logoutBtnCancel == null) {
                break missingId;
            }
            id = R.id.logoutBtn;
            // The result is cast to Button on assignment, so a different view class under this id
            // throws ClassCastException.
            Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (logoutBtn == null) {
                break missingId;
            }
            return new FragmentLogoutPopupBinding(rootView, logoutBtnCancel, logoutBtn);
        }
        // Converts the failed id into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
