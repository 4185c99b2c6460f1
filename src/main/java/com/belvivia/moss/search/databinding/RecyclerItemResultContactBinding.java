package com.belvivia.moss.search.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_result_contact.xml. */
public final class RecyclerItemResultContactBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivAvatar;

    public final TextView tvTime;

    public final TextView tvDesc;

    public final TextView tvName;

    public final FrameLayout layoutRoot;

    private RecyclerItemResultContactBinding(View rootView, ImageView ivAvatar, TextView tvTime, TextView tvDesc, TextView tvName, FrameLayout layoutRoot) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvTime = tvTime;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.layoutRoot = layoutRoot;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemResultContactBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.layoutRoot;
            FrameLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }
            return new RecyclerItemResultContactBinding(rootView, ivAvatar, tvTime, tvDesc, tvName, layoutRoot);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
