/*
 * Binds an option row: a like icon, a like label and a FrameLayout delete container, resolved in
 * that order under the given root. bind is the only path to an instance. The first missing id ends
 * the labelled block and is reported by resource name in a NullPointerException.
 */
package momentsbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_option.xml. */
public final class RecyclerItemMomentsOptionBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivLike;

    public final TextView tvLike;

    /**
     * Declared as FrameLayout, so the view carrying R.id.deleteLayout must be a FrameLayout or
     * subclass; otherwise the implicit cast in bind throws ClassCastException.
     */
    public final FrameLayout deleteLayout;

    private RecyclerItemMomentsOptionBinding(View rootView, ImageView ivLike, TextView tvLike, FrameLayout deleteLayout) {
        this.rootView = rootView;
        this.ivLike = ivLike;
        this.tvLike = tvLike;
        this.deleteLayout = deleteLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsOptionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }
            id = R.id.tvLike;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }
            id = R.id.deleteLayout;
            FrameLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (deleteLayout == null) {
                break missingId;
            }
            // All three lookups succeeded by this point, so the binding holds no null field.
            return new RecyclerItemMomentsOptionBinding(rootView, ivLike, tvLike, deleteLayout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
