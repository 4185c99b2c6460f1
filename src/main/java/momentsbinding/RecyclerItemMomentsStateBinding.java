/*
 * Binds a state row with a status text and a status icon found under the given root. bind tries
 * tvState first and ivState second. The id variable records whichever one is being tried, so the
 * thrown message names the first one absent.
 */
package momentsbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_state.xml. */
public final class RecyclerItemMomentsStateBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvState;

    public final ImageView ivState;

    private RecyclerItemMomentsStateBinding(View rootView, TextView tvState, ImageView ivState) {
        this.rootView = rootView;
        this.tvState = tvState;
        this.ivState = ivState;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Example: if tvState exists but ivState does not, the block breaks at the second check with
     * id equal to R.id.ivState, and the message ends with that id's resource name.
     */
    public static RecyclerItemMomentsStateBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }
            id = R.id.ivState;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }
            return new RecyclerItemMomentsStateBinding(rootView, tvState, ivState);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
