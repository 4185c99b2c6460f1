/*
 * Binds a likes row holding a plain divider View and a likes TextView. Instances exist only
 * through bind, which resolves both ids under the root before calling the private constructor, so
 * neither public field is ever null.
 */
package momentsbinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_likes.xml. */
public final class RecyclerItemMomentsLikesBinding implements ViewBinding {
    private final View rootView;

    public final View commentDivider;

    public final TextView tvLikes;

    private RecyclerItemMomentsLikesBinding(View rootView, View commentDivider, TextView tvLikes) {
        this.rootView = rootView;
        this.commentDivider = commentDivider;
        this.tvLikes = tvLikes;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsLikesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.commentDivider;
            // Typed as plain View, so any kind of view carrying this id is accepted; only tvLikes
            // below is cast to TextView.
            View commentDivider = ViewBindings.findChildViewById(rootView, id);
            if (commentDivider == null) {
                break missingId;
            }
            id = R.id.tvLikes;
            TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
            if (tvLikes == null) {
                break missingId;
            }
            return new RecyclerItemMomentsLikesBinding(rootView, commentDivider, tvLikes);
        }
        // Reached only through break; id holds whichever lookup failed first, and getResourceName
        // turns it into a "package:type/entry" string.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
