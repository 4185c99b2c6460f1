/*
 * Holds typed references to the five views of the search layout. inflate turns the layout into a
 * view tree, bind looks up each required child by ID and wraps them, and getRoot hands back the
 * tree's top view. The private constructor sets every field once, so a caller gets a binding only
 * after all lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.ClearEditText;
import com.drake.brv.PageRefreshLayout;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for search.xml. */
public final class SearchBinding implements ViewBinding {
    private final View rootView;

    public final PageRefreshLayout searchRefresh;

    public final RecyclerView searchRecycler;

    public final ClearEditText searchInput;

    public final View searchBack;

    public final View searchCancel;

    private SearchBinding(View rootView, PageRefreshLayout searchRefresh, RecyclerView searchRecycler, ClearEditText searchInput, View searchBack, View searchCancel) {
        this.rootView = rootView;
        this.searchRefresh = searchRefresh;
        this.searchRecycler = searchRecycler;
        this.searchInput = searchInput;
        this.searchBack = searchBack;
        this.searchCancel = searchCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent gives the root no parent layout params and leaves it
        // unattached.
        return inflate(inflater, null, false);
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and added by hand afterwards, so attachToParent
        // true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. When one comes back null, the break
        // leaves id naming that view, and no later lookups run.
        missingId: {
            id = R.id.searchRefresh;
            PageRefreshLayout searchRefresh = ViewBindings.findChildViewById(rootView, id);
            if (searchRefresh == null) {
                break missingId;
            }
            id = R.id.searchRecycler;
            RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
            if (searchRecycler == null) {
                break missingId;
            }
            id = R.id.searchInput;
            ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.searchBack;
            View searchBack = ViewBindings.findChildViewById(rootView, id);
            if (searchBack == null) {
                break missingId;
            }
            id = R.id.searchCancel;
            View searchCancel = ViewBindings.findChildViewById(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }
            return new SearchBinding(rootView, searchRefresh, searchRecycler, searchInput, searchBack, searchCancel);
        }
        // Turns the ID of the first missing view into its full resource name. For example, a
        // layout lacking searchInput yields a message that names that entry.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
