/*
 * Binds a single-image row by finding the ImageView with id iv_moments_single_image under the
 * given root; bind is the only way to get an instance, so ivImage is never null on a returned
 * binding.
 */
package momentsbinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_single_image.xml. */
public final class RecyclerItemSingleImageBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivImage;

    private RecyclerItemSingleImageBinding(View rootView, ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemSingleImageBinding bind(View rootView) {
        int id;
        missingId: {
            // A failure here breaks out with id already set, and the fallback converts it to a
            // resource name for the NullPointerException message.
            id = R.id.iv_moments_single_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            return new RecyclerItemSingleImageBinding(rootView, ivImage);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
