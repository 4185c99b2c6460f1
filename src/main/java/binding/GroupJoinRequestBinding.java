/*
 * Keeps typed references to the ten required child views of the group_join_request layout, so
 * screens can use them without repeated lookups. The inflate overloads build the view tree from
 * the layout resource and pass its root to bind. bind searches for each child by ID in a fixed
 * order, and it either builds the immutable holder or throws naming the first ID it could not
 * find. Every public field is final and is set once by the private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.EmptyView;
import com.drake.brv.PageRefreshLayout;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for group_join_request.xml. */
public final class GroupJoinRequestBinding implements ViewBinding {
    /**
     * The view handed to bind. Every other field is a view found beneath it, and getRoot returns
     * it so the caller can attach it or set it as content.
     */
    private final View rootView;

    public final View selectAll;

    public final RecyclerView rvGroupAdmins;

    public final BaseToolbar groupAdminsToolbar;

    public final View selectDone;

    public final PageRefreshLayout adminsRefresh;

    public final RecyclerView selectedContactsRecycler;

    public final FrameLayout selectedContactsLayout;

    public final PageRefreshLayout refreshLayout;

    public final Button actionButton;

    public final EmptyView emptyView;

    /**
     * Private, so bind is the only way to get an instance, and bind calls this only after all ten
     * lookups have succeeded. No field of a built binding is null.
     */
    private GroupJoinRequestBinding(View rootView, View selectAll, RecyclerView rvGroupAdmins, BaseToolbar groupAdminsToolbar, View selectDone, PageRefreshLayout adminsRefresh, RecyclerView selectedContactsRecycler, FrameLayout selectedContactsLayout, PageRefreshLayout refreshLayout, Button actionButton, EmptyView emptyView) {
        this.rootView = rootView;
        this.selectAll = selectAll;
        this.rvGroupAdmins = rvGroupAdmins;
        this.groupAdminsToolbar = groupAdminsToolbar;
        this.selectDone = selectDone;
        this.adminsRefresh = adminsRefresh;
        this.selectedContactsRecycler = selectedContactsRecycler;
        this.selectedContactsLayout = selectedContactsLayout;
        this.refreshLayout = refreshLayout;
        this.actionButton = actionButton;
        this.emptyView = emptyView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The layout's root therefore gets no LayoutParams from a container,
     * and the caller receives a detached tree to add wherever it needs.
     */
    public static GroupJoinRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false, so the parent only supplies
     * LayoutParams. The view is then added by hand when requested, which lets bind always receive
     * the layout's own root. If attachToParent is true, parent must not be null, because addView
     * is called on it.
     */
    public static GroupJoinRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_join_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupJoinRequestBinding bind(View rootView) {
        // Holds the ID currently being looked up. It is assigned before each lookup so that, after
        // a break, it still names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return. Control then
        // falls through to the throw below, which replaces ten separate throw statements.
        missingId: {
            id = R.id.selectAll;
            View selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }
            id = R.id.rvGroupAdmins;
            RecyclerView rvGroupAdmins = ViewBindings.findChildViewById(rootView, id);
            if (rvGroupAdmins == null) {
                break missingId;
            }
            id = R.id.groupAdminsToolbar;
            BaseToolbar groupAdminsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (groupAdminsToolbar == null) {
                break missingId;
            }
            id = R.id.selectDone;
            View selectDone = ViewBindings.findChildViewById(rootView, id);
            if (selectDone == null) {
                break missingId;
            }
            id = R.id.adminsRefresh;
            PageRefreshLayout adminsRefresh = ViewBindings.findChildViewById(rootView, id);
            if (adminsRefresh == null) {
                break missingId;
            }
            id = R.id.selectedContactsRecycler;
            RecyclerView selectedContactsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (selectedContactsRecycler == null) {
                break missingId;
            }
            id = R.id.selectedContactsLayout;
            FrameLayout selectedContactsLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectedContactsLayout == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.emptyView;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Reached only when all ten lookups found a view. The arguments follow the
            // constructor's parameter order, so reordering either side silently swaps fields of
            // the same type, such as the two RecyclerViews or the two PageRefreshLayouts.
            return new GroupJoinRequestBinding(rootView, selectAll, rvGroupAdmins, groupAdminsToolbar, selectDone, adminsRefresh, selectedContactsRecycler, selectedContactsLayout, refreshLayout, actionButton, emptyView);
        }
        // getResourceName turns the integer ID into its "package:type/name" text. For example, if
        // the first four views exist but adminsRefresh does not, id still holds R.id.adminsRefresh
        // here and the message ends with that entry's name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
