/*
 * Binds the views of a user-info item layout to typed fields. bind casts the given view to the
 * root ConstraintLayout and looks up four required children by id, each only after the previous
 * one is found; when all exist it builds the binding, otherwise it throws naming the first missing
 * id. getRoot returns that same root.
 */
package app.userinfo;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.CopyView;

import orzs.faawt.ckj_20260322175801.R;

public final class ItemUserInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView avatarImage;
    public final CopyView copyView;
    public final AppCompatTextView userNameText;
    public final AppCompatTextView privateKeyText;

    public ItemUserInfoBinding(
            ConstraintLayout rootView,
            AppCompatImageView avatarImage,
            CopyView copyView,
            AppCompatTextView userNameText,
            AppCompatTextView privateKeyText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.copyView = copyView;
        this.userNameText = userNameText;
        this.privateKeyText = privateKeyText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemUserInfoBinding bind(View view) {
        // Holds the id being looked up, so the error names the child that was not found.
        int id;
        // The view passed in must itself be the ConstraintLayout; any other type fails this cast
        // with ClassCastException.
        ConstraintLayout root = (ConstraintLayout) view;
        id = R.id.image_avatar;
        AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        // If image_copy is missing, id still holds that id when control falls through to the error
        // below.
        if (avatarImage != null) {
            id = R.id.image_copy;
            CopyView copyView = (CopyView) ViewBindings.findChildViewById(view, id);
            if (copyView != null) {
                id = R.id.text_user_name;
                AppCompatTextView userNameText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (userNameText != null) {
                    id = R.id.text_user_private_key;
                    AppCompatTextView privateKeyText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (privateKeyText != null) {
                        return new ItemUserInfoBinding(root, avatarImage, copyView, userNameText, privateKeyText);
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the message is readable.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
