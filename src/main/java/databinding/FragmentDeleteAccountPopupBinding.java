/*
 * Binds a delete-account popup that has a cancel view and a delete Button. Inflate builds the view
 * tree, and bind looks up both ids below the root. Bind throws NullPointerException, naming the
 * first id it cannot find. Only bind calls the private constructor, so both fields of any returned
 * binding are non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_delete_account_popup.xml. */
public final class FragmentDeleteAccountPopupBinding implements ViewBinding {
    private final View rootView;

    /**
     * Uses R.id.logoutBtnCancel, the same id the logout popup binding uses; each binding resolves
     * it only below its own root, so the two never clash.
     */
    public final View logoutBtnCancel;

    public final Button btnDeleteAccount;

    private FragmentDeleteAccountPopupBinding(View rootView, View logoutBtnCancel, Button btnDeleteAccount) {
        this.rootView = rootView;
        this.logoutBtnCancel = logoutBtnCancel;
        this.btnDeleteAccount = btnDeleteAccount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentDeleteAccountPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent; the root is inflated detached so the call
     * returns it and not the parent.
     */
    public static FragmentDeleteAccountPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_delete_account_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the cancel view first; if it is absent, the exception names logoutBtnCancel even when
     * btnDeleteAccount is also missing.
     */
    public static FragmentDeleteAccountPopupBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.logoutBtnCancel;
            View logoutBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (logoutBtnCancel == null) {
                break missingId;
            }
            id = R.id.btnDeleteAccount;
            // A non-Button view under this id throws ClassCastException on assignment.
            Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) {
                break missingId;
            }
            return new FragmentDeleteAccountPopupBinding(rootView, logoutBtnCancel, btnDeleteAccount);
        }
        // Reached only after a break, with id left at the lookup that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
