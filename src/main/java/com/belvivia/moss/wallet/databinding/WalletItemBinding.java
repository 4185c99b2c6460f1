/*
 * Binds a row with one label text: bind looks up labelView below the given root and returns a
 * binding holding both, or throws a NullPointerException carrying the resource name of labelView.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for wallet_item.xml. */
public final class WalletItemBinding implements ViewBinding {
    private final View rootView;

    public final TextView labelView;

    private WalletItemBinding(View rootView, TextView labelView) {
        this.rootView = rootView;
        this.labelView = labelView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * ViewBindings.findChildViewById only checks the root's descendants, so a labelView id set on
     * the root itself does not count and still throws.
     */
    public static WalletItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            return new WalletItemBinding(rootView, labelView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
