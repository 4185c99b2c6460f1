/*
 * Resolves five children of a forward-list article row, three text views and two images, and
 * exposes them as final fields for the code that fills the row. bind looks them up in a fixed
 * order, stops at the first one absent and throws naming it; otherwise the constructor stores all
 * five with the root.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_forward_message_article.xml. */
public final class RecyclerForwardMessageArticleBinding implements ViewBinding {
    private final View rootView;

    public final TextView title;

    public final TextView description;

    public final TextView name;

    public final ImageView picture;

    /**
     * Declared as AppCompatImageView, so the view found under this id must be that class or a
     * subclass for the assignment in bind to succeed.
     */
    public final AppCompatImageView avatar;

    private RecyclerForwardMessageArticleBinding(View rootView, TextView title, TextView description, TextView name, ImageView picture, AppCompatImageView avatar) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.name = name;
        this.picture = picture;
        this.avatar = avatar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerForwardMessageArticleBinding bind(View rootView) {
        // Updated before each lookup so it always holds the id of the view being searched for.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.picture;
            ImageView picture = ViewBindings.findChildViewById(rootView, id);
            // Example: if title, description and name are found but picture is not, the break
            // leaves id at picture, the message names that id, and avatar is never searched.
            if (picture == null) {
                break missingId;
            }
            id = R.id.avatar;
            AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            return new RecyclerForwardMessageArticleBinding(rootView, title, description, name, picture, avatar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
