/*
 * Connects the fragment_new_friends layout to its single RecyclerView; inflate builds the tree and
 * bind returns a binding only when that view exists below the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_new_friends.xml. */
public final class FragmentNewFriendsBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView recyclerView;

    /**
     * Private; bind supplies a recyclerView already checked for null.
     */
    private FragmentNewFriendsBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentNewFriendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind searches beneath the layout root; a true attachToParent
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_new_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewFriendsBinding bind(View rootView) {
        int id;
        // With a single lookup, the break can only mean recyclerView was not found, so the message
        // always names it.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentNewFriendsBinding(rootView, recyclerView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
