/*
 * Wraps an inflated avatar row; bind is its only entry and looks the image up once, in the
 * constructor.
 */
package com.belvivia.moss.contact.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_avatar.xml. */
public final class RecyclerItemAvatarBinding implements ViewBinding {
    private final View rootView;

    /** The avatar image. */
    public final ImageView ivAvatar;

    private RecyclerItemAvatarBinding(View rootView) {
        this.rootView = rootView;
        // findViewById also checks the root itself and returns null when no view has this id, so
        // ivAvatar may be null.
        this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemAvatarBinding bind(View rootView) {
        return new RecyclerItemAvatarBinding(rootView);
    }
}
