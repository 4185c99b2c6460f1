/*
 * Binds the likes item of the moments details list: a divider View and a nested RecyclerView named
 * rvLikes. No inflate is offered, so the caller inflates the layout and passes its root to bind.
 */
package app.moments.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_details_likes.xml. */
public final class RecyclerItemMomentsDetailsLikesBinding implements ViewBinding {
    private final View rootView;

    public final View commentDivider;

    /**
     * A RecyclerView inside a recycler item; its adapter and layout manager are not set here and
     * must be supplied by whatever code fills the row.
     */
    public final RecyclerView rvLikes;

    private RecyclerItemMomentsDetailsLikesBinding(View rootView, View commentDivider, RecyclerView rvLikes) {
        this.rootView = rootView;
        this.commentDivider = commentDivider;
        this.rvLikes = rvLikes;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsDetailsLikesBinding bind(View rootView) {
        // commentDivider is checked first; if it is missing, rvLikes is never looked up and the
        // exception names commentDivider.
        int id;
        missingId: {
            id = R.id.commentDivider;
            View commentDivider = ViewBindings.findChildViewById(rootView, id);
            if (commentDivider == null) {
                break missingId;
            }
            id = R.id.rvLikes;
            RecyclerView rvLikes = ViewBindings.findChildViewById(rootView, id);
            if (rvLikes == null) {
                break missingId;
            }
            return new RecyclerItemMomentsDetailsLikesBinding(rootView, commentDivider, rvLikes);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
