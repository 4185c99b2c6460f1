/*
 * Holds typed references to the five views of an inflated asset row: two TextViews for value and
 * balance, an ImageView and a TextView for the token, and a ConstraintLayout. bind looks them up
 * under the given root in a fixed order. It builds the binding through the private constructor
 * only once every one is found, so no field of a returned instance is null. A missing view stops
 * the search and raises an exception naming it.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_wallet_asset.xml. */
public final class RecyclerItemWalletAssetBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvAssetValue;

    public final TextView tvBalance;

    public final ImageView ivTokenAvatar;

    public final TextView tvTokenName;

    /**
     * Unlike the other fields, this is a layout container rather than a single widget, but it is
     * still a required child and bind fails without it.
     */
    public final ConstraintLayout clSelect;

    private RecyclerItemWalletAssetBinding(View rootView, TextView tvAssetValue, TextView tvBalance, ImageView ivTokenAvatar, TextView tvTokenName, ConstraintLayout clSelect) {
        this.rootView = rootView;
        this.tvAssetValue = tvAssetValue;
        this.tvBalance = tvBalance;
        this.ivTokenAvatar = ivTokenAvatar;
        this.tvTokenName = tvTokenName;
        this.clSelect = clSelect;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemWalletAssetBinding bind(View rootView) {
        int id;
        // The labeled block lets any of the five null checks jump straight to the shared error
        // path below; reaching the return means all lookups succeeded.
        missingId: {
            id = R.id.tvAssetValue;
            TextView tvAssetValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetValue == null) {
                break missingId;
            }
            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }
            id = R.id.ivTokenAvatar;
            ImageView ivTokenAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivTokenAvatar == null) {
                break missingId;
            }
            id = R.id.tvTokenName;
            TextView tvTokenName = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenName == null) {
                break missingId;
            }
            id = R.id.clSelect;
            ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
            if (clSelect == null) {
                break missingId;
            }
            return new RecyclerItemWalletAssetBinding(rootView, tvAssetValue, tvBalance, ivTokenAvatar, tvTokenName, clSelect);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
