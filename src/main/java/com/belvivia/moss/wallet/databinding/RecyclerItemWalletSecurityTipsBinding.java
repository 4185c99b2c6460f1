/*
 * Holds the single required TextView of an inflated security tips row. bind looks it up under the
 * given root, then either wraps the root and the text view together or, if the view is absent,
 * throws with its resource name.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_wallet_security_tips.xml. */
public final class RecyclerItemWalletSecurityTipsBinding implements ViewBinding {
    private final View rootView;

    /**
     * Non-null for any instance, since bind returns only after this lookup succeeds.
     */
    public final TextView tvTips;

    private RecyclerItemWalletSecurityTipsBinding(View rootView, TextView tvTips) {
        this.rootView = rootView;
        this.tvTips = tvTips;
    }

    /**
     * Returns the same root reference that bind received, so changes made through it affect the
     * shown row.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemWalletSecurityTipsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            return new RecyclerItemWalletSecurityTipsBinding(rootView, tvTips);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
