/*
 * Binds the content item of the moments details list and exposes its single TextView, which bind
 * takes from tv_moments_details_content.
 */
package app.moments.binding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_details_content.xml. */
public final class RecyclerItemMomentsDetailsContentBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvContent;

    /**
     * Private; bind is the only factory, so tvContent is non-null once an instance exists.
     */
    private RecyclerItemMomentsDetailsContentBinding(View rootView, TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsDetailsContentBinding bind(View rootView) {
        // With a single lookup, the throw can only be reached when tv_moments_details_content is
        // missing, so the message always names that ID.
        int id;
        missingId: {
            id = R.id.tv_moments_details_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            return new RecyclerItemMomentsDetailsContentBinding(rootView, tvContent);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
