/*
 * Binds a layout whose root is a ConstraintLayout. bind checks that the avatar image and user-name
 * text children exist, then returns a holder whose rootLayout and container both refer to the
 * root. The two children are verified but not stored, so callers reach only the root through this
 * binding.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import orzs.faawt.ckj_20260322175801.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarNameBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout container;

    public AvatarNameBinding(ConstraintLayout rootLayout, ConstraintLayout container) {
        this.rootLayout = rootLayout;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static AvatarNameBinding bind(View view) {
        ConstraintLayout root = (ConstraintLayout) view;

        // Avatar is checked before user name, so a layout lacking both reports the avatar ID.
        AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_avatar);
        if (avatar == null) {
            return throwMissing(view, R.id.iv_avatar);
        }

        AppCompatTextView userName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_user_name);
        if (userName == null) {
            return throwMissing(view, R.id.tv_user_name);
        }

        // The same object fills both fields, so container and rootLayout are always identical.
        return new AvatarNameBinding(
            root,
            root
        );
    }

    /**
     * Resolves the ID to its resource name for the message; declared with the binding's return
     * type so callers can write return throwMissing(...).
     */
    private static AvatarNameBinding throwMissing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
