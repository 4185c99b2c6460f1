/*
 * Binds a single-text action row: bind finds tvBtn below the given root and wraps it together with
 * that root, or throws a NullPointerException naming tvBtn when it is absent.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_wallet_auth_item_action.xml. */
public final class RecyclerWalletAuthItemActionBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvBtn;

    private RecyclerWalletAuthItemActionBinding(View rootView, TextView tvBtn) {
        this.rootView = rootView;
        this.tvBtn = tvBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The labeled block has one lookup, so the only id the error can name is R.id.tvBtn; a root
     * that is not a ViewGroup always ends there.
     */
    public static RecyclerWalletAuthItemActionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvBtn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }
            return new RecyclerWalletAuthItemActionBinding(rootView, tvBtn);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
