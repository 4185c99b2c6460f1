/*
 * Wraps an inflated empty-assets row and exposes its one required child, a PageRefreshLayout, as a
 * typed field. bind is the only entry point: it looks the child up under the given root and
 * returns the binding, or throws if the view is absent.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_assets_empty.xml. */
public final class RecyclerItemAssetsEmptyBinding implements ViewBinding {
    private final View rootView;

    public final PageRefreshLayout statePage;

    private RecyclerItemAssetsEmptyBinding(View rootView, PageRefreshLayout statePage) {
        this.rootView = rootView;
        this.statePage = statePage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemAssetsEmptyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.statePage;
            PageRefreshLayout statePage = ViewBindings.findChildViewById(rootView, id);
            if (statePage == null) {
                break missingId;
            }
            return new RecyclerItemAssetsEmptyBinding(rootView, statePage);
        }
        // Reached only by the break: getResourceName turns the failing id into its full resource
        // name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
