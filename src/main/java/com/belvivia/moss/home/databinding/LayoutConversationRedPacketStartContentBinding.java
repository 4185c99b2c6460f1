/*
 * Collects four children of the start-side red-packet message layout: two ImageViews (ivImage and
 * imageFrame), the MessageRedPacketView and the status ImageView. bind looks them up beneath the
 * root in that order and builds the binding only when all four are found; otherwise it throws.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.MessageRedPacketView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_red_packet_start_content.xml. */
public final class LayoutConversationRedPacketStartContentBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivImage;

    /**
     * The layout view with this id must be an ImageView, because the lookup's result is assigned
     * to this type.
     */
    public final ImageView imageFrame;

    public final MessageRedPacketView redPacketView;

    public final ImageView ivStatus;

    private LayoutConversationRedPacketStartContentBinding(View rootView, ImageView ivImage, ImageView imageFrame, MessageRedPacketView redPacketView, ImageView ivStatus) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.imageFrame = imageFrame;
        this.redPacketView = redPacketView;
        this.ivStatus = ivStatus;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The lookups stop at the first null. Example: if ivImage and imageFrame are found but
     * redPacketView is absent, id stays at R.id.redPacketView, the thrown message names it, and
     * ivStatus is not searched.
     */
    public static LayoutConversationRedPacketStartContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.imageFrame;
            ImageView imageFrame = ViewBindings.findChildViewById(rootView, id);
            if (imageFrame == null) {
                break missingId;
            }
            id = R.id.redPacketView;
            MessageRedPacketView redPacketView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketView == null) {
                break missingId;
            }
            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }
            return new LayoutConversationRedPacketStartContentBinding(rootView, ivImage, imageFrame, redPacketView, ivStatus);
        }
        // getResourceName converts the failing id into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
