/*
 * Keeps a typed reference to the single RecyclerView of the preferences layout. It provides only
 * bind, so the caller must already have inflated the tree. bind throws, naming the ID, if no
 * RecyclerView with that ID exists beneath the given root.
 */
package binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for preferences.xml. */
public final class PreferencesBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView recyclerView;

    private PreferencesBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is just one lookup, so the missing-ID branch can only ever report R.id.recyclerView. A
     * view with that ID that is not a RecyclerView fails at the assignment.
     */
    public static PreferencesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new PreferencesBinding(rootView, recyclerView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
