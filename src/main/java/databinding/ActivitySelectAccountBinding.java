/*
 * Resolves a toolbar, a page refresh layout, a list and a container view beneath one root and
 * keeps them in final fields. Callers either use one of the two inflate overloads, which delegate
 * to bind, or call bind on a root they already hold. Either way, bind succeeds only when all four
 * children exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.drake.brv.PageRefreshLayout;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_select_account.xml. */
public final class ActivitySelectAccountBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar addAccountToolbar;

    public final PageRefreshLayout refreshAccount;

    public final RecyclerView recyclerView;

    public final View accountEmptyContainer;

    private ActivitySelectAccountBinding(View rootView, BaseToolbar addAccountToolbar, PageRefreshLayout refreshAccount, RecyclerView recyclerView, View accountEmptyContainer) {
        this.rootView = rootView;
        this.addAccountToolbar = addAccountToolbar;
        this.refreshAccount = refreshAccount;
        this.recyclerView = recyclerView;
        this.accountEmptyContainer = accountEmptyContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a root with no parent container and no attachment.
     */
    public static ActivitySelectAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; addView runs only when asked, so the binding's root is always
     * the inflated layout root. A null parent with attachToParent true fails at addView.
     */
    public static ActivitySelectAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters only for reporting: the checks run toolbar, refresh layout, list, then
     * container, and the first null one decides the error message.
     */
    public static ActivitySelectAccountBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.addAccountToolbar;
            BaseToolbar addAccountToolbar = ViewBindings.findChildViewById(rootView, id);
            if (addAccountToolbar == null) {
                break missingId;
            }
            id = R.id.refreshAccount;
            PageRefreshLayout refreshAccount = ViewBindings.findChildViewById(rootView, id);
            if (refreshAccount == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.accountEmptyContainer;
            View accountEmptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountEmptyContainer == null) {
                break missingId;
            }
            return new ActivitySelectAccountBinding(rootView, addAccountToolbar, refreshAccount, recyclerView, accountEmptyContainer);
        }
        // Example: a tree holding everything except the container reaches here with id set to
        // R.id.accountEmptyContainer. getResourceName then turns it into its full
        // package:type/entry name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
