/*
 * Binds the empty-state item of the moments list and exposes its TextView from R.id.tvEmpty.
 */
package app.moments.binding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_empty.xml. */
public final class RecyclerItemMomentsEmptyBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvEmpty;

    /**
     * Private; callers get instances only from bind, after tvEmpty has been found.
     */
    private RecyclerItemMomentsEmptyBinding(View rootView, TextView tvEmpty) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemMomentsEmptyBinding bind(View rootView) {
        // If tvEmpty is absent, control breaks out of the labeled block with id still set to
        // R.id.tvEmpty, so the message names that ID.
        int id;
        missingId: {
            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }
            return new RecyclerItemMomentsEmptyBinding(rootView, tvEmpty);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
