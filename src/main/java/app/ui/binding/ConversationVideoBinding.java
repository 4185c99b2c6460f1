/*
 * Binds a ConstraintLayout that holds a video image and a duration label. bind requires both
 * children, searching for the image first, and throws a NullPointerException naming the first one
 * it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class ConversationVideoBinding implements ViewBinding {
    public final TextView videoDuration;
    public final ImageView videoImage;
    public final ConstraintLayout rootLayout;

    public ConversationVideoBinding(ConstraintLayout rootLayout, ImageView videoImage, TextView videoDuration) {
        this.rootLayout = rootLayout;
        this.videoImage = videoImage;
        this.videoDuration = videoDuration;
    }

    /**
     * Takes the ConstraintLayout itself, so no cast of the root is needed, unlike the bindings
     * that accept a plain View.
     */
    public static ConversationVideoBinding bind(ConstraintLayout root) {
        int viewId = R.id.conversation_video;
        ImageView image = (ImageView) ViewBindings.findChildViewById(root, viewId);
        if (image != null) {
            int durationId = R.id.conversation_video_duration;
            TextView duration = (TextView) ViewBindings.findChildViewById(root, durationId);
            if (duration != null) {
                return new ConversationVideoBinding(root, image, duration);
            }
            // Only reached when the duration is missing; moving durationId into viewId makes the
            // message name it instead of the image.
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
