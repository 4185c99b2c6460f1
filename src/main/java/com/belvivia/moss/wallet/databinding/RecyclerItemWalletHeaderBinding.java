/*
 * Binds an inflated wallet header row to a total balance TextView and two Buttons. Callers get an
 * instance only through bind, which checks for the text view and then each button, and throws at
 * the first one missing. getRoot then hands back the same root that was passed to bind.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_wallet_header.xml. */
public final class RecyclerItemWalletHeaderBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvTotalBalance;

    /**
     * Declared as Button, so the view under this id must be a Button or a subclass for the
     * assignment in bind to succeed.
     */
    public final Button btnShowAmount;

    public final Button btnDetails;

    private RecyclerItemWalletHeaderBinding(View rootView, TextView tvTotalBalance, Button btnShowAmount, Button btnDetails) {
        this.rootView = rootView;
        this.tvTotalBalance = tvTotalBalance;
        this.btnShowAmount = btnShowAmount;
        this.btnDetails = btnDetails;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView is not checked here; it must be the inflated header layout, because every lookup
     * searches beneath it and the error path reads its resources.
     */
    public static RecyclerItemWalletHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvTotalBalance;
            TextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalBalance == null) {
                break missingId;
            }
            id = R.id.btnShowAmount;
            Button btnShowAmount = ViewBindings.findChildViewById(rootView, id);
            if (btnShowAmount == null) {
                break missingId;
            }
            id = R.id.btnDetails;
            Button btnDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnDetails == null) {
                break missingId;
            }
            return new RecyclerItemWalletHeaderBinding(rootView, tvTotalBalance, btnShowAmount, btnDetails);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
