/*
 * Binds a tips row holding a text, a NumberPicker field named rotateAnimation and an icon image.
 * bind finds the three views below the root in that order and builds the binding. If an id cannot
 * be resolved, it throws with the resource name of the first such id; getRoot returns the root
 * unchanged.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_wallet_auth_item_tips.xml. */
public final class RecyclerWalletAuthItemTipsBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvTips;

    /**
     * Typed as NumberPicker; if the view under this id is of another class, bind fails with a
     * ClassCastException instead of the missing-view exception.
     */
    public final NumberPicker rotateAnimation;

    public final ImageView iconView;

    private RecyclerWalletAuthItemTipsBinding(View rootView, TextView tvTips, NumberPicker rotateAnimation, ImageView iconView) {
        this.rootView = rootView;
        this.tvTips = tvTips;
        this.rotateAnimation = rotateAnimation;
        this.iconView = iconView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerWalletAuthItemTipsBinding bind(View rootView) {
        int id;
        // If tvTips is found but rotateAnimation is not, id is left at R.id.rotateAnimation and
        // iconView is never searched for.
        missingId: {
            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.rotateAnimation;
            NumberPicker rotateAnimation = ViewBindings.findChildViewById(rootView, id);
            if (rotateAnimation == null) {
                break missingId;
            }
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            return new RecyclerWalletAuthItemTipsBinding(rootView, tvTips, rotateAnimation, iconView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
