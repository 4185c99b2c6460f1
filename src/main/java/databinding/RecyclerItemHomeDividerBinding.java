/*
 * Binds an already-inflated view holding a single view under the divider id. There is no inflate
 * method, and bind returns the binding or throws naming that id.
 */
package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_home_divider.xml. */
public final class RecyclerItemHomeDividerBinding implements ViewBinding {
    private final View rootView;

    public final View divider;

    private RecyclerItemHomeDividerBinding(View rootView, View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns a binding only if the divider is found below rootView; otherwise the block is left
     * and the exception names divider.
     */
    public static RecyclerItemHomeDividerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            return new RecyclerItemHomeDividerBinding(rootView, divider);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
