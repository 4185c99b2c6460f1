/*
 * Gives typed access to the nineteen child views of the add-account layout. The inflate overloads
 * build the view tree and pass its root to bind. Bind looks up each child by id and stops at the
 * first one it cannot find. The constructor is private, so inflate and bind are the only ways to
 * get an instance, and every public field of a returned binding is non-null. All fields are final,
 * so a binding stays tied to one view tree, and inflating again yields a new binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.wallet.widget.AccountView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_add_account.xml. */
public final class FragmentAddAccountBinding implements ViewBinding {
    /**
     * Kept so getRoot returns the same view tree that every child field was found in.
     */
    private final View rootView;

    public final EditText addAccountNicknameInput;

    public final EditText accountTypeAddInput;

    public final TextView accountNickname;

    public final BaseToolbar addAccountToolbar;

    public final View addAccountScan;

    public final View addAccountContact;

    /**
     * Typed as the app's AccountView; if the layout places a different class under this id, the
     * assignment in bind throws ClassCastException rather than yielding null.
     */
    public final AccountView accountDetail;

    public final TextView accountTypeAddress;

    public final View accountDelete;

    public final View addAccountSave;

    public final TextView addAccountStatus;

    public final View addAccountStatusLoading;

    public final TextView accountTypeTitle;

    public final ImageView checkingIcon;

    public final TextView checkingText;

    public final View accountCard;

    public final EditText inputLabel;

    public final EditText pubkeyInput;

    public final EditText inputHint;

    /**
     * Only bind can call this, and only after all lookups have succeeded; its arguments follow the
     * same order as those lookups.
     */
    private FragmentAddAccountBinding(View rootView, EditText addAccountNicknameInput, EditText accountTypeAddInput, TextView accountNickname, BaseToolbar addAccountToolbar, View addAccountScan, View addAccountContact, AccountView accountDetail, TextView accountTypeAddress, View accountDelete, View addAccountSave, TextView addAccountStatus, View addAccountStatusLoading, TextView accountTypeTitle, ImageView checkingIcon, TextView checkingText, View accountCard, EditText inputLabel, EditText pubkeyInput, EditText inputHint) {
        this.rootView = rootView;
        this.addAccountNicknameInput = addAccountNicknameInput;
        this.accountTypeAddInput = accountTypeAddInput;
        this.accountNickname = accountNickname;
        this.addAccountToolbar = addAccountToolbar;
        this.addAccountScan = addAccountScan;
        this.addAccountContact = addAccountContact;
        this.accountDetail = accountDetail;
        this.accountTypeAddress = accountTypeAddress;
        this.accountDelete = accountDelete;
        this.addAccountSave = addAccountSave;
        this.addAccountStatus = addAccountStatus;
        this.addAccountStatusLoading = addAccountStatusLoading;
        this.accountTypeTitle = accountTypeTitle;
        this.checkingIcon = checkingIcon;
        this.checkingText = checkingText;
        this.accountCard = accountCard;
        this.inputLabel = inputLabel;
        this.pubkeyInput = pubkeyInput;
        this.inputHint = inputHint;
    }

    /**
     * Declared as plain View because bind accepts any View as the root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no layout params from
     * a container; the caller places it.
     */
    public static FragmentAddAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    public static FragmentAddAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false even when attaching, because with true LayoutInflater returns
        // the parent instead of the new root. The parent still supplies layout params, and the
        // root is added by hand below.
        View root = inflater.inflate(R.layout.fragment_add_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child view is missing, bind throws here, and when attachToParent was true the root
        // has already been added to the parent.
        return bind(root);
    }

    /**
     * Fails fast. For example, if the nickname input is found but R.id.accountTypeAddInput is
     * absent, id still holds that value when the block is left, and the exception names that
     * resource.
     */
    public static FragmentAddAccountBinding bind(View rootView) {
        // Declared outside the labeled block so it still holds the id of the failed lookup after a
        // break.
        int id;
        // A break skips the constructor call and falls through to the throw below; a run where
        // every view is found returns from inside the block.
        missingId: {
            id = R.id.addAccountNicknameInput;
            // findChildViewById searches below the root for the id and returns null when nothing
            // matches; the result is cast to EditText on assignment.
            EditText addAccountNicknameInput = ViewBindings.findChildViewById(rootView, id);
            if (addAccountNicknameInput == null) {
                break missingId;
            }
            id = R.id.accountTypeAddInput;
            EditText accountTypeAddInput = ViewBindings.findChildViewById(rootView, id);
            if (accountTypeAddInput == null) {
                break missingId;
            }
            id = R.id.accountNickname;
            TextView accountNickname = ViewBindings.findChildViewById(rootView, id);
            if (accountNickname == null) {
                break missingId;
            }
            id = R.id.addAccountToolbar;
            BaseToolbar addAccountToolbar = ViewBindings.findChildViewById(rootView, id);
            if (addAccountToolbar == null) {
                break missingId;
            }
            id = R.id.addAccountScan;
            View addAccountScan = ViewBindings.findChildViewById(rootView, id);
            if (addAccountScan == null) {
                break missingId;
            }
            id = R.id.addAccountContact;
            View addAccountContact = ViewBindings.findChildViewById(rootView, id);
            if (addAccountContact == null) {
                break missingId;
            }
            id = R.id.accountDetail;
            AccountView accountDetail = ViewBindings.findChildViewById(rootView, id);
            if (accountDetail == null) {
                break missingId;
            }
            id = R.id.accountTypeAddress;
            TextView accountTypeAddress = ViewBindings.findChildViewById(rootView, id);
            if (accountTypeAddress == null) {
                break missingId;
            }
            id = R.id.accountDelete;
            View accountDelete = ViewBindings.findChildViewById(rootView, id);
            if (accountDelete == null) {
                break missingId;
            }
            id = R.id.addAccountSave;
            View addAccountSave = ViewBindings.findChildViewById(rootView, id);
            if (addAccountSave == null) {
                break missingId;
            }
            id = R.id.addAccountStatus;
            TextView addAccountStatus = ViewBindings.findChildViewById(rootView, id);
            if (addAccountStatus == null) {
                break missingId;
            }
            id = R.id.addAccountStatusLoading;
            View addAccountStatusLoading = ViewBindings.findChildViewById(rootView, id);
            if (addAccountStatusLoading == null) {
                break missingId;
            }
            id = R.id.accountTypeTitle;
            TextView accountTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountTypeTitle == null) {
                break missingId;
            }
            id = R.id.checkingIcon;
            ImageView checkingIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkingIcon == null) {
                break missingId;
            }
            id = R.id.checkingText;
            TextView checkingText = ViewBindings.findChildViewById(rootView, id);
            if (checkingText == null) {
                break missingId;
            }
            id = R.id.accountCard;
            View accountCard = ViewBindings.findChildViewById(rootView, id);
            if (accountCard == null) {
                break missingId;
            }
            id = R.id.inputLabel;
            EditText inputLabel = ViewBindings.findChildViewById(rootView, id);
            if (inputLabel == null) {
                break missingId;
            }
            id = R.id.pubkeyInput;
            EditText pubkeyInput = ViewBindings.findChildViewById(rootView, id);
            if (pubkeyInput == null) {
                break missingId;
            }
            id = R.id.inputHint;
            EditText inputHint = ViewBindings.findChildViewById(rootView, id);
            if (inputHint == null) {
                break missingId;
            }
            // Reached only when all nineteen lookups returned non-null views.
            return new FragmentAddAccountBinding(rootView, addAccountNicknameInput, accountTypeAddInput, accountNickname, addAccountToolbar, addAccountScan, addAccountContact, accountDetail, accountTypeAddress, accountDelete, addAccountSave, addAccountStatus, addAccountStatusLoading, accountTypeTitle, checkingIcon, checkingText, accountCard, inputLabel, pubkeyInput, inputHint);
        }
        // Turns the failing numeric id into its full resource name, so the message shows which
        // view the layout lacks.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never gets a binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
