/*
 * Wraps a layout whose root is itself an AccountView, so no child lookups happen. bind casts the
 * given view and stores it twice, as rootView for getRoot and as root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.wallet.widget.AccountView;

public final class AccountViewBinding implements ViewBinding {
    @NonNull
    public final AccountView rootView;

    @NonNull
    public final AccountView root;

    public AccountViewBinding(@NonNull AccountView rootView, @NonNull AccountView root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountViewBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null is rejected here by hand with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not an AccountView. rootView and root end up as
        // the same object.
        AccountView root = (AccountView) rootView;

        return new AccountViewBinding((AccountView) rootView, root);
    }

}
