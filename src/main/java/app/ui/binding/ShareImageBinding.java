/*
 * Binds a ConstraintLayout holding an image and a video duration label for a shared item. bind
 * requires both, checking the image first, and throws a NullPointerException naming whichever is
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class ShareImageBinding implements ViewBinding {
    public final AppCompatImageView shareImage;
    public final TextView shareVideoDuration;
    public final ConstraintLayout rootLayout;

    public ShareImageBinding(ConstraintLayout rootLayout, AppCompatImageView shareImage, TextView shareVideoDuration) {
        this.rootLayout = rootLayout;
        this.shareImage = shareImage;
        this.shareVideoDuration = shareVideoDuration;
    }

    public static ShareImageBinding bind(View root) {
        int viewId = R.id.share_message_image;
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
        if (image != null) {
            int durationId = R.id.share_message_video_duration;
            TextView duration = (TextView) ViewBindings.findChildViewById(root, durationId);
            if (duration != null) {
                // The root is cast only once both children exist; a root that is not a
                // ConstraintLayout then fails with ClassCastException.
                return new ShareImageBinding((ConstraintLayout) root, image, duration);
            }
            // Copied into viewId only on this failure path, so the message names the duration view
            // rather than the image.
            viewId = durationId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(viewId)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
