/*
 * Binds the user_agreement layout: two lists, a positive and a negative action, and a checkbox.
 * inflate builds the tree without attaching it, optionally adds it to the parent, and passes the
 * layout's own root to bind. bind looks up the five ids in field order under that root and returns
 * a binding only when all of them are found. Otherwise it throws a NullPointerException carrying
 * the first missing id's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for user_agreement.xml. */
public final class UserAgreementBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView walletUserAgreementRecycler;

    public final TextView walletAgreementPositive;

    /**
     * Plain View, so any view type can carry this id.
     */
    public final View walletAgreementNegative;

    /**
     * Must be a CheckBox or a subclass; a different view type under this id makes bind throw
     * ClassCastException.
     */
    public final CheckBox walletAgreeCheckbox;

    public final RecyclerView agreementList;

    private UserAgreementBinding(View rootView, RecyclerView walletUserAgreementRecycler, TextView walletAgreementPositive, View walletAgreementNegative, CheckBox walletAgreeCheckbox, RecyclerView agreementList) {
        this.rootView = rootView;
        this.walletUserAgreementRecycler = walletUserAgreementRecycler;
        this.walletAgreementPositive = walletAgreementPositive;
        this.walletAgreementNegative = walletAgreementNegative;
        this.walletAgreeCheckbox = walletAgreeCheckbox;
        this.agreementList = agreementList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static UserAgreementBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so layout_ attributes on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    public static UserAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the layout root; with true,
        // inflate would return the parent instead, and bind would receive that.
        View root = inflater.inflate(R.layout.user_agreement, parent, false);
        // parent must be non-null when this is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserAgreementBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.walletUserAgreementRecycler;
            RecyclerView walletUserAgreementRecycler = ViewBindings.findChildViewById(rootView, id);
            if (walletUserAgreementRecycler == null) {
                break missingId;
            }
            id = R.id.walletAgreementPositive;
            TextView walletAgreementPositive = ViewBindings.findChildViewById(rootView, id);
            if (walletAgreementPositive == null) {
                break missingId;
            }
            id = R.id.walletAgreementNegative;
            View walletAgreementNegative = ViewBindings.findChildViewById(rootView, id);
            if (walletAgreementNegative == null) {
                break missingId;
            }
            id = R.id.walletAgreeCheckbox;
            CheckBox walletAgreeCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (walletAgreeCheckbox == null) {
                break missingId;
            }
            id = R.id.agreementList;
            RecyclerView agreementList = ViewBindings.findChildViewById(rootView, id);
            if (agreementList == null) {
                break missingId;
            }
            return new UserAgreementBinding(rootView, walletUserAgreementRecycler, walletAgreementPositive, walletAgreementNegative, walletAgreeCheckbox, agreementList);
        }
        // id holds the id whose lookup returned null; with the checkbox absent, for example, the
        // message ends in :id/walletAgreeCheckbox.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
