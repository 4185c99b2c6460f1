/*
 * Exposes the frame and the image view of the image message layout, both found by id beneath one
 * root. inflate creates the layout and forwards its root to bind. bind performs two independent
 * lookups and builds the instance without rejecting a missing child.
 */
package com.belvivia.moss.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_image_content.xml. */
public final class LayoutConversationImageContentBinding implements ViewBinding {
    private final View rootView;

    /**
     * imageFrame and ivImage come from the snake_case ids image_frame and iv_image, not from ids
     * that match the field names.
     */
    public final FrameLayout imageFrame;
    public final ImageView ivImage;

    private LayoutConversationImageContentBinding(View rootView, FrameLayout imageFrame, ImageView ivImage) {
        this.rootView = rootView;
        this.imageFrame = imageFrame;
        this.ivImage = ivImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutConversationImageContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_conversation_image_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutConversationImageContentBinding bind(View rootView) {
        // Both lookups always run. Neither result is checked, so each field holds what
        // findViewById returned.
        FrameLayout imageFrame = rootView.findViewById(R.id.image_frame);
        ImageView ivImage = rootView.findViewById(R.id.iv_image);
        return new LayoutConversationImageContentBinding(rootView, imageFrame, ivImage);
    }
}
