/*
 * Resolves the three required children of a forward-list room row, two text views and an image,
 * and keeps them as final fields beside the root. bind looks them up in the order name, burn,
 * avatar and throws at the first one missing, so a binding is returned only when all three exist.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_forward_room_item.xml. */
public final class RecyclerForwardRoomItemBinding implements ViewBinding {
    private final View rootView;

    public final TextView shareRoomName;

    public final TextView shareRoomBurn;

    public final ImageView shareRoomAvatar;

    private RecyclerForwardRoomItemBinding(View rootView, TextView shareRoomName, TextView shareRoomBurn, ImageView shareRoomAvatar) {
        this.rootView = rootView;
        this.shareRoomName = shareRoomName;
        this.shareRoomBurn = shareRoomBurn;
        this.shareRoomAvatar = shareRoomAvatar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerForwardRoomItemBinding bind(View rootView) {
        // Holds the id of the lookup in progress; after a break it tells the throw below which
        // view was absent.
        int id;
        missingId: {
            id = R.id.shareRoomName;
            TextView shareRoomName = ViewBindings.findChildViewById(rootView, id);
            if (shareRoomName == null) {
                break missingId;
            }
            id = R.id.shareRoomBurn;
            TextView shareRoomBurn = ViewBindings.findChildViewById(rootView, id);
            if (shareRoomBurn == null) {
                break missingId;
            }
            id = R.id.shareRoomAvatar;
            ImageView shareRoomAvatar = ViewBindings.findChildViewById(rootView, id);
            // Example: name and burn found, avatar not: id is shareRoomAvatar here, the break
            // skips the constructor, and the message names that id.
            if (shareRoomAvatar == null) {
                break missingId;
            }
            return new RecyclerForwardRoomItemBinding(rootView, shareRoomName, shareRoomBurn, shareRoomAvatar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
