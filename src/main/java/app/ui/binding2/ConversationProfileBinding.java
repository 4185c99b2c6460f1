/*
 * Binds an existing profile row view whose root must be a ConstraintLayout holding an avatar
 * ImageView and a name TextView, both found by id. bind returns the binding when both children
 * exist; otherwise it throws, naming the first missing id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class ConversationProfileBinding implements ViewBinding {
    public final ImageView avatar;
    public final TextView name;
    public final ConstraintLayout root;

    public ConversationProfileBinding(
        final ConstraintLayout root,
        final ImageView avatar,
        final TextView name
    ) {
        this.root = root;
        this.avatar = avatar;
        this.name = name;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ConversationProfileBinding bind(final View view) {
        // i holds the id reported on failure; it starts as the avatar id and switches to the name
        // id only once the avatar has been found.
        int i = R.id.conversation_profile_avatar;
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.conversation_profile_avatar);
        if (imageView != null) {
            // The passed view itself is cast as the root, so bind needs the layout's root, not a
            // parent of it.
            final ConstraintLayout constraintLayout = (ConstraintLayout) view;
            final TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.conversation_profile_name);
            if (textView != null) {
                return new ConversationProfileBinding(constraintLayout, imageView, textView);
            }
            i = R.id.conversation_profile_name;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
