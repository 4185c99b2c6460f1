/*
 * Binds a status row made of a logo image and a title text. bind searches below the root for
 * ivLogo and then tvTitle. It returns the binding when both exist, and otherwise throws with the
 * resource name of the first one missing.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_wallet_auth_item_status.xml. */
public final class RecyclerWalletAuthItemStatusBinding implements ViewBinding {
    private final View rootView;

    public final ImageView ivLogo;

    public final TextView tvTitle;

    /**
     * Private; instances come only from bind, so both fields are non-null.
     */
    private RecyclerWalletAuthItemStatusBinding(View rootView, ImageView ivLogo, TextView tvTitle) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerWalletAuthItemStatusBinding bind(View rootView) {
        int id;
        // Order decides the message: with both views absent, the break happens at ivLogo, so only
        // ivLogo is reported.
        missingId: {
            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new RecyclerWalletAuthItemStatusBinding(rootView, ivLogo, tvTitle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
