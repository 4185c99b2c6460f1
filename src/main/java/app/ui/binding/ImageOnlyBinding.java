/*
 * Wraps a layout whose root is a single ImageView, exposed as both the root and the image field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {
    public final ImageView image;
    public final ImageView rootImage;

    public ImageOnlyBinding(ImageView rootImage, ImageView image) {
        this.rootImage = rootImage;
        this.image = image;
    }

    public static ImageOnlyBinding bind(View root) {
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is itself the image.
        ImageView imageView = (ImageView) root;
        // One object backs both fields; a root that is not an ImageView fails the cast above with
        // ClassCastException.
        return new ImageOnlyBinding(imageView, imageView);
    }

    @Override
    public View getRoot() {
        return rootImage;
    }
}
