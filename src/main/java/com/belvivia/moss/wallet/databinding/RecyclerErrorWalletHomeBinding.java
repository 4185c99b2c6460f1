/*
 * Holds typed references to the views of one inflated error row so callers skip repeated id
 * lookups. The static bind method is the only way to build an instance. It looks up each required
 * child under the given root in order, then either returns a binding with every field set or
 * throws, naming the first id it could not find.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.wallet.widget.StatePageView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_error_wallet_home.xml. */
public final class RecyclerErrorWalletHomeBinding implements ViewBinding {
    private final View rootView;

    public final StatePageView statePage;

    public final TextView errorView;

    private RecyclerErrorWalletHomeBinding(View rootView, StatePageView statePage, TextView errorView) {
        this.rootView = rootView;
        this.statePage = statePage;
        this.errorView = errorView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerErrorWalletHomeBinding bind(View rootView) {
        // Reassigned before every lookup, so when a lookup fails and control breaks out, id still
        // holds the view that was missing.
        int id;
        missingId: {
            id = R.id.statePage;
            StatePageView statePage = ViewBindings.findChildViewById(rootView, id);
            if (statePage == null) {
                break missingId;
            }
            id = R.id.errorView;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            return new RecyclerErrorWalletHomeBinding(rootView, statePage, errorView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
