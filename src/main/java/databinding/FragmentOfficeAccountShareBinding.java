/*
 * Binds a share sheet that has a cancel Button and two share-target views. Inflate builds the
 * tree, and bind looks up the three ids in field order. Bind stops at the first missing view and
 * throws NullPointerException naming it. The constructor is private, so every returned binding has
 * all three fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_office_account_share.xml. */
public final class FragmentOfficeAccountShareBinding implements ViewBinding {
    private final View rootView;

    /**
     * Uses R.id.btnCancel, the same id the report binding uses; lookups stay below each binding's
     * own root.
     */
    public final Button btnCancel;

    public final View officeAccountShareContact;

    public final View officeAccountShareMoments;

    private FragmentOfficeAccountShareBinding(View rootView, Button btnCancel, View officeAccountShareContact, View officeAccountShareMoments) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.officeAccountShareContact = officeAccountShareContact;
        this.officeAccountShareMoments = officeAccountShareMoments;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentOfficeAccountShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the call returns the new root; when attachToParent is true,
     * parent must be non-null.
     */
    public static FragmentOfficeAccountShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_office_account_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if btnCancel and officeAccountShareContact are found but
     * R.id.officeAccountShareMoments is not, id still holds that value after the break, so the
     * message names officeAccountShareMoments.
     */
    public static FragmentOfficeAccountShareBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnCancel;
            // Typed as Button, so another view class under this id throws ClassCastException
            // instead of yielding null.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.officeAccountShareContact;
            View officeAccountShareContact = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountShareContact == null) {
                break missingId;
            }
            id = R.id.officeAccountShareMoments;
            View officeAccountShareMoments = ViewBindings.findChildViewById(rootView, id);
            if (officeAccountShareMoments == null) {
                break missingId;
            }
            // Reached only when all three lookups returned views.
            return new FragmentOfficeAccountShareBinding(rootView, btnCancel, officeAccountShareContact, officeAccountShareMoments);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
