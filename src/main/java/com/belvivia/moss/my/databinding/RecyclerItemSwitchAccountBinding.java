/*
 * Binds the switch-account row layout: bind looks up the name, npub and status text views and then
 * the avatar image under the given root, and builds the immutable holder only when all four are
 * found. The id variable is reassigned before each lookup. At the first missing view, control
 * breaks to the error path with id naming exactly that view, and the later views are never looked
 * up. The thrown NullPointerException carries that view's resource name. getRoot returns the root
 * that was passed to bind.
 */
package com.belvivia.moss.my.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_switch_account.xml. */
public final class RecyclerItemSwitchAccountBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvName;

    public final TextView tvNpub;

    public final TextView tvStatus;

    public final ImageView ivAvatar;

    private RecyclerItemSwitchAccountBinding(View rootView, TextView tvName, TextView tvNpub, TextView tvStatus, ImageView ivAvatar) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvNpub = tvNpub;
        this.tvStatus = tvStatus;
        this.ivAvatar = ivAvatar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemSwitchAccountBinding bind(View rootView) {
        int id;
        // Each null check breaks out of this labeled block, so there is one shared error path
        // instead of a throw after every lookup.
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvNpub;
            TextView tvNpub = ViewBindings.findChildViewById(rootView, id);
            if (tvNpub == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            return new RecyclerItemSwitchAccountBinding(rootView, tvName, tvNpub, tvStatus, ivAvatar);
        }
        // Resolves the id that failed, for example the avatar's when only the image is absent,
        // into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
