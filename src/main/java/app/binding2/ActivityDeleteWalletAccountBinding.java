/*
 * Wraps the delete-wallet-account screen's view tree and its five required children: the list,
 * selected icon, confirm view, toolbar and llDeleteWalletAccount view. Callers reach them as final
 * fields. inflate builds the tree from the layout and passes it to bind. bind searches the
 * children in a fixed order and either builds the binding or throws, naming the first child it
 * cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvivia.moss.base.widget.BaseToolbar;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_delete_wallet_account.xml. */
public final class ActivityDeleteWalletAccountBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView rvContent;

    public final ImageView selectedIcon;

    public final View confirmDeleteWalletAccount;

    public final BaseToolbar toolbar;

    public final View llDeleteWalletAccount;

    private ActivityDeleteWalletAccountBinding(View rootView, RecyclerView rvContent, ImageView selectedIcon, View confirmDeleteWalletAccount, BaseToolbar toolbar, View llDeleteWalletAccount) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.selectedIcon = selectedIcon;
        this.confirmDeleteWalletAccount = confirmDeleteWalletAccount;
        this.toolbar = toolbar;
        this.llDeleteWalletAccount = llDeleteWalletAccount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityDeleteWalletAccountBinding inflate(LayoutInflater inflater) {
        // Shorthand for a detached inflate: null parent, nothing attached.
        return inflate(inflater, null, false);
    }

    public static ActivityDeleteWalletAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps attachment under this method's
        // control, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_delete_wallet_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDeleteWalletAccountBinding bind(View rootView) {
        int id;
        // The labeled block is the single exit for any missing view. break skips the constructor
        // and falls through to the throw, with id still holding the ID that failed.
        missingId: {
            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }
            id = R.id.selectedIcon;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }
            id = R.id.confirmDeleteWalletAccount;
            View confirmDeleteWalletAccount = ViewBindings.findChildViewById(rootView, id);
            if (confirmDeleteWalletAccount == null) {
                break missingId;
            }
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.llDeleteWalletAccount;
            View llDeleteWalletAccount = ViewBindings.findChildViewById(rootView, id);
            if (llDeleteWalletAccount == null) {
                break missingId;
            }
            return new ActivityDeleteWalletAccountBinding(rootView, rvContent, selectedIcon, confirmDeleteWalletAccount, toolbar, llDeleteWalletAccount);
        }
        // For example, if toolbar is absent, the first three lookups pass, id is R.id.toolbar, and
        // the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
