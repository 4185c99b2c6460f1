/*
 * Binds the group-members screen: a RecyclerView list, a toolbar and a search text view. Inflate
 * builds the tree and passes the root to bind. Bind looks up the three ids in field order and
 * throws on the first one missing. The constructor is private, so any returned binding holds three
 * non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for group_members.xml. */
public final class GroupMembersBinding implements ViewBinding {
    private final View rootView;

    /**
     * The lookup is cast to RecyclerView, so the layout must use that class or a subclass under
     * R.id.recycler.
     */
    public final RecyclerView recycler;

    public final BaseToolbar toolbar;

    public final TextView search;

    private GroupMembersBinding(View rootView, RecyclerView recycler, BaseToolbar toolbar, TextView search) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.search = search;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GroupMembersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the returned view is the new root; when attachToParent is true, parent
     * must be non-null for addView.
     */
    public static GroupMembersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_members, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If R.id.recycler is missing, the search stops at once and the message names recycler, even
     * when the toolbar and search views are also absent.
     */
    public static GroupMembersBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.search;
            TextView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }
            // Reached only after all three lookups succeeded.
            return new GroupMembersBinding(rootView, recycler, toolbar, search);
        }
        // The id left from the failed lookup is turned into its resource name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
