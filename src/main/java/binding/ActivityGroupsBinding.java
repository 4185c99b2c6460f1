/*
 * Connects the activity_groups layout to its toolbar and recycler fields; inflate builds the tree
 * and bind finds both required views beneath the root before constructing the binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_groups.xml. */
public final class ActivityGroupsBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar groupsToolbar;

    public final RecyclerView groupsRecycler;

    private ActivityGroupsBinding(View rootView, BaseToolbar groupsToolbar, RecyclerView groupsRecycler) {
        this.rootView = rootView;
        this.groupsToolbar = groupsToolbar;
        this.groupsRecycler = groupsRecycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityGroupsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGroupsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the return value is the layout root; attaching, when
        // asked, happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGroupsBinding bind(View rootView) {
        int id;
        // Lookups run toolbar first, then recycler; when both are absent the exception names
        // groupsToolbar, because the block exits at the first null.
        missingId: {
            id = R.id.groupsToolbar;
            BaseToolbar groupsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (groupsToolbar == null) {
                break missingId;
            }
            id = R.id.groupsRecycler;
            RecyclerView groupsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (groupsRecycler == null) {
                break missingId;
            }
            return new ActivityGroupsBinding(rootView, groupsToolbar, groupsRecycler);
        }
        // getResourceName turns the numeric id into a readable name for the NullPointerException
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
