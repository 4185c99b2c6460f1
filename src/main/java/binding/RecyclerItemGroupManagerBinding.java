/*
 * Keeps typed references to the three views of a group-manager list row: a remove text, an avatar
 * image and a name text. The caller inflates the row and passes its root to bind. bind resolves
 * the IDs in order and throws on the first one that is missing.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_group_manager.xml. */
public final class RecyclerItemGroupManagerBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvGroupManagerRemove;

    public final ImageView ivAvatar;

    public final TextView tvName;

    /**
     * Private, so every instance comes from bind with all three views present.
     */
    private RecyclerItemGroupManagerBinding(View rootView, TextView tvGroupManagerRemove, ImageView ivAvatar, TextView tvName) {
        this.rootView = rootView;
        this.tvGroupManagerRemove = tvGroupManagerRemove;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up tvGroupManagerRemove, ivAvatar and tvName in that order beneath rootView. A list
     * adapter can call this once per created row and keep the result instead of searching on each
     * bind.
     */
    public static RecyclerItemGroupManagerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvGroupManagerRemove;
            TextView tvGroupManagerRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupManagerRemove == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            return new RecyclerItemGroupManagerBinding(rootView, tvGroupManagerRemove, ivAvatar, tvName);
        }
        // For example, if ivAvatar is missing, id holds R.id.ivAvatar here, and the exception
        // message ends with that entry's name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
