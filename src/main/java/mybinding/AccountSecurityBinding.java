/*
 * Inflates or binds the account-security screen, exposing a PrivateKeyView, a CommonItemView and a
 * toolbar. Callers either use inflate, which inflates R.layout.account_security and forwards the
 * root to bind, or call bind on an existing root. Either way, bind resolves privateKey,
 * deleteAccount and toolbar in that order and throws on the first id not found.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CommonItemView;
import com.belvivia.moss.base.widget.PrivateKeyView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for account_security.xml. */
public final class AccountSecurityBinding implements ViewBinding {
    private final View rootView;

    public final PrivateKeyView privateKey;

    public final CommonItemView deleteAccount;

    public final BaseToolbar toolbar;

    private AccountSecurityBinding(View rootView, PrivateKeyView privateKey, CommonItemView deleteAccount, BaseToolbar toolbar) {
        this.rootView = rootView;
        this.privateKey = privateKey;
        this.deleteAccount = deleteAccount;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), leaving the root detached.
     */
    public static AccountSecurityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountSecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_security, parent, false);
        // Adding the root here, after inflating with attachToRoot false, keeps root as the
        // layout's own top view for bind. A null parent with attachToParent true throws when
        // addView is called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountSecurityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.privateKey;
            // Each lookup is cast to its declared custom type, so a view with this id of another
            // class fails with ClassCastException before the null check.
            PrivateKeyView privateKey = ViewBindings.findChildViewById(rootView, id);
            if (privateKey == null) {
                break missingId;
            }
            id = R.id.deleteAccount;
            CommonItemView deleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccount == null) {
                break missingId;
            }
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new AccountSecurityBinding(rootView, privateKey, deleteAccount, toolbar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
