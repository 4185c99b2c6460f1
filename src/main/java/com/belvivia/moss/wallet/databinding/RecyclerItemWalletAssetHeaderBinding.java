/*
 * Binds an inflated asset header row to typed fields for its StatePageView and its icon image.
 * bind resolves the StatePageView first and the icon second. If either is absent it stops and
 * throws with that view's resource name, so a returned binding always holds both.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.wallet.widget.StatePageView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_wallet_asset_header.xml. */
public final class RecyclerItemWalletAssetHeaderBinding implements ViewBinding {
    private final View rootView;

    /**
     * Typed as StatePageView, so the view under R.id.chainHeader must be that class or a subclass;
     * a different class there fails at the cast when bind assigns it.
     */
    public final StatePageView chainHeader;

    public final ImageView iconView;

    private RecyclerItemWalletAssetHeaderBinding(View rootView, StatePageView chainHeader, ImageView iconView) {
        this.rootView = rootView;
        this.chainHeader = chainHeader;
        this.iconView = iconView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemWalletAssetHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.chainHeader;
            StatePageView chainHeader = ViewBindings.findChildViewById(rootView, id);
            if (chainHeader == null) {
                break missingId;
            }
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            return new RecyclerItemWalletAssetHeaderBinding(rootView, chainHeader, iconView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
