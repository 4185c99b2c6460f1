/*
 * Binds a row of three image views, looked up under the root in third, second, first order before
 * construction. Because each failed lookup breaks out with id still set, the exception names the
 * first absent id in that order, which is not necessarily the first image's id when several are
 * missing.
 */
package momentsbinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_multiple_image.xml. */
public final class RecyclerItemMomentsMultipleImageBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivThird;

    public final ImageView ivSecond;

    public final ImageView ivFirst;

    /**
     * Parameters follow the same third, second, first order as the lookups and are passed
     * positionally, so two swapped ImageView arguments would still compile.
     */
    private RecyclerItemMomentsMultipleImageBinding(View rootView, ImageView ivThird, ImageView ivSecond, ImageView ivFirst) {
        this.rootView = rootView;
        this.ivThird = ivThird;
        this.ivSecond = ivSecond;
        this.ivFirst = ivFirst;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsMultipleImageBinding bind(View rootView) {
        int id;
        missingId: {
            // If both the third and first images are missing, the message names
            // iv_moments_image_third because the block exits here before the first image is tried.
            id = R.id.iv_moments_image_third;
            ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
            if (ivThird == null) {
                break missingId;
            }
            id = R.id.iv_moments_image_second;
            ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivSecond == null) {
                break missingId;
            }
            id = R.id.iv_moments_image_first;
            ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivFirst == null) {
                break missingId;
            }
            return new RecyclerItemMomentsMultipleImageBinding(rootView, ivThird, ivSecond, ivFirst);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
