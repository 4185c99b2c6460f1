/*
 * Binds an interactive-hint row, fetching an avatar image and a count text under the given root.
 * bind checks the two ids in a fixed order and stops at the first absent one. The shared id
 * variable still holds that id, which is turned into a readable resource name for the exception
 * message.
 */
package momentsbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_interactive_hint.xml. */
public final class RecyclerItemMomentsInteractiveHintBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivAvatar;

    public final TextView tvCount;

    private RecyclerItemMomentsInteractiveHintBinding(View rootView, ImageView ivAvatar, TextView tvCount) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvCount = tvCount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsInteractiveHintBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            // If ivAvatar was found but this lookup fails, id now equals R.id.tvCount, so the
            // error reads "Missing required view with ID: " followed by the package-qualified name
            // of tvCount.
            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            return new RecyclerItemMomentsInteractiveHintBinding(rootView, ivAvatar, tvCount);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
