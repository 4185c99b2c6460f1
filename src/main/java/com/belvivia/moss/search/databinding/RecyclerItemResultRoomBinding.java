package com.belvivia.moss.search.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_result_room.xml. */
public final class RecyclerItemResultRoomBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvName;

    public final ImageView ivAvatar;

    private RecyclerItemResultRoomBinding(View rootView, TextView tvName, ImageView ivAvatar) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.ivAvatar = ivAvatar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemResultRoomBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            return new RecyclerItemResultRoomBinding(rootView, tvName, ivAvatar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
