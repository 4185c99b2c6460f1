/*
 * Binds the transactions screen: a toolbar, a filter label, a paging refresh container, a list and
 * a hint view. The static bind resolves each id under an already inflated root in field order. It
 * returns a binding whose fields are all non-null, or throws a NullPointerException naming the
 * first id it did not find.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.drake.brv.PageRefreshLayout;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_transactions.xml. */
public final class TransactionsBinding implements ViewBinding {
    private final View rootView;

    /** The same view as {@link #refresh}: the code finishes with this name the load-more that refresh's onLoadMore starts. */
    public final PageRefreshLayout refreshLayout;

    public final BaseToolbar toolbar;

    /**
     * Typed as TextView, so the view under this id must be a TextView or a subclass; otherwise the
     * assignment in bind throws ClassCastException instead of the missing-view error.
     */
    public final TextView transactionsFilter;

    public final PageRefreshLayout refresh;

    public final RecyclerView recycler;

    public final View hintView;

    private TransactionsBinding(View rootView, PageRefreshLayout refreshLayout, BaseToolbar toolbar, TextView transactionsFilter, PageRefreshLayout refresh, RecyclerView recycler, View hintView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.transactionsFilter = transactionsFilter;
        this.refresh = refresh;
        this.recycler = recycler;
        this.hintView = hintView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TransactionsBinding bind(View rootView) {
        int id;
        missingId: {
            // This lookup and the later one for refresh both use R.id.refresh. When that view is
            // absent, the failure is raised here, before toolbar is checked, so the message names
            // refresh.
            id = R.id.refresh;
            PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.transactionsFilter;
            TextView transactionsFilter = ViewBindings.findChildViewById(rootView, id);
            if (transactionsFilter == null) {
                break missingId;
            }
            // Same id as the first lookup on the same tree, so this returns the view already found
            // there; once the first check has passed, this one does not break for a missing view.
            id = R.id.refresh;
            PageRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.hintView;
            View hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }
            return new TransactionsBinding(rootView, refreshLayout, toolbar, transactionsFilter, refresh, recycler, hintView);
        }
        // id still holds the lookup that came back null; for example, with toolbar absent the
        // message ends in :id/toolbar.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
