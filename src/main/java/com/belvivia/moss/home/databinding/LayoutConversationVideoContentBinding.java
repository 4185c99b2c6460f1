/*
 * Binds the video message layout, exposing its cover image as ivCover and its duration text as
 * tvDuration. bind finds both beneath the root, the cover first, and throws if either is absent.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_video_content.xml. */
public final class LayoutConversationVideoContentBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivCover;

    public final TextView tvDuration;

    private LayoutConversationVideoContentBinding(View rootView, ImageView ivCover, TextView tvDuration) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvDuration = tvDuration;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * When both views are missing, only ivCover is reported, because its null ends the block
     * before tvDuration is searched.
     */
    public static LayoutConversationVideoContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            return new LayoutConversationVideoContentBinding(rootView, ivCover, tvDuration);
        }
        // id holds the last id assigned in the block, which is the one whose lookup failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
