/*
 * Holds typed references to an account row's views. bind takes an inflated LinearLayout root,
 * looks up five required children by resource ID, and builds an immutable holder whose getRoot
 * returns that root. Lookups run in a fixed order, and the first absent child stops binding with a
 * NullPointerException naming that ID's resource name.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import orzs.faawt.ckj_20260322175801.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountViewBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final FrameLayout accountOption;

    public final AppCompatImageView avatar;

    public final AppCompatTextView accountOptionText;

    public final AppCompatTextView userName;

    public final AppCompatTextView userPubkey;

    public AccountViewBinding(
        LinearLayout rootLayout,
        FrameLayout accountOption,
        AppCompatImageView avatar,
        AppCompatTextView accountOptionText,
        AppCompatTextView userName,
        AppCompatTextView userPubkey
    ) {
        this.rootLayout = rootLayout;
        this.accountOption = accountOption;
        this.avatar = avatar;
        this.accountOptionText = accountOptionText;
        this.userName = userName;
        this.userPubkey = userPubkey;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static AccountViewBinding bind(View view) {
        // The cast assumes the layout's root is a LinearLayout; any other root class fails here
        // with ClassCastException.
        LinearLayout root = (LinearLayout) view;
        // The search runs below view rather than on view itself, and the cast assumes the layout
        // gives this ID a FrameLayout, so a different widget class fails with ClassCastException.
        FrameLayout accountOption = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_account_option);
        if (accountOption == null) {
            // throwMissing never returns normally; writing return only gives the compiler a value
            // of the binding type on this path.
            return throwMissing(view, R.id.fl_account_option);
        }

        AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_avatar);
        if (avatar == null) {
            return throwMissing(view, R.id.iv_avatar);
        }

        AppCompatTextView accountOptionText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_account_option);
        if (accountOptionText == null) {
            return throwMissing(view, R.id.tv_account_option);
        }

        AppCompatTextView userName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_user_name);
        if (userName == null) {
            return throwMissing(view, R.id.tv_user_name);
        }

        AppCompatTextView userPubkey = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_user_pubkey);
        if (userPubkey == null) {
            return throwMissing(view, R.id.tv_user_pubkey);
        }

        // Every argument is non-null here because each lookup above either succeeded or threw.
        return new AccountViewBinding(
            root,
            accountOption,
            avatar,
            accountOptionText,
            userName,
            userPubkey
        );
    }

    /**
     * Turns the integer ID into its resource name so the exception message tells which view the
     * layout lacks.
     */
    private static AccountViewBinding throwMissing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
