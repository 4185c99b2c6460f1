/*
 * Binds a video row whose only required child is the cover image; bind returns a binding with
 * ivCover set or throws a NullPointerException naming the cover id.
 */
package momentsbinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_video.xml. */
public final class RecyclerItemMomentsVideoBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivCover;

    private RecyclerItemMomentsVideoBinding(View rootView, ImageView ivCover) {
        this.rootView = rootView;
        this.ivCover = ivCover;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsVideoBinding bind(View rootView) {
        int id;
        missingId: {
            // With a single id there is one possible failure: if R.id.ivCover is absent, no
            // binding is created.
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            return new RecyclerItemMomentsVideoBinding(rootView, ivCover);
        }
        // The labelled block is left only by break, so this runs only after a failed lookup.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
