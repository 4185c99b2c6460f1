/*
 * Binds a forward-list image row: an ImageView and a duration TextView, both required and exposed
 * as final fields. bind checks them in order, image first, and throws naming the first one it
 * cannot find; the constructor runs only when both were found.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_forward_message_image.xml. */
public final class RecyclerForwardMessageImageBinding implements ViewBinding {
    private final View rootView;

    public final ImageView shareImage;

    public final TextView shareVideoDuration;

    private RecyclerForwardMessageImageBinding(View rootView, ImageView shareImage, TextView shareVideoDuration) {
        this.rootView = rootView;
        this.shareImage = shareImage;
        this.shareVideoDuration = shareVideoDuration;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerForwardMessageImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.shareImage;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }
            // If this lookup fails, id now names shareVideoDuration, so the thrown message points
            // at it rather than at the image found above.
            id = R.id.shareVideoDuration;
            TextView shareVideoDuration = ViewBindings.findChildViewById(rootView, id);
            if (shareVideoDuration == null) {
                break missingId;
            }
            return new RecyclerForwardMessageImageBinding(rootView, shareImage, shareVideoDuration);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
