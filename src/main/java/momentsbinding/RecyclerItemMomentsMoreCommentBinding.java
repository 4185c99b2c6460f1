/*
 * Binds a "more comments" row by locating its one TextView under the given root; bind either
 * returns a binding whose tvMore is non-null or throws.
 */
package momentsbinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_more_comment.xml. */
public final class RecyclerItemMomentsMoreCommentBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvMore;

    private RecyclerItemMomentsMoreCommentBinding(View rootView, TextView tvMore) {
        this.rootView = rootView;
        this.tvMore = tvMore;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsMoreCommentBinding bind(View rootView) {
        int id;
        missingId: {
            // The field name and the layout id differ; only this id decides which view is found.
            id = R.id.tv_more_comment;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            return new RecyclerItemMomentsMoreCommentBinding(rootView, tvMore);
        }
        // If the id itself is unknown to the resources, getResourceName throws
        // Resources.NotFoundException rather than this NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
