/*
 * Binds a row layout holding an amount text and an estimated-time text to typed fields. bind looks
 * up both TextViews below the given root in order. It returns a binding holding them, or throws
 * naming the first one it could not find; the fields are final, so a binding never changes once
 * built.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_transaction_item_withdrawing.xml. */
public final class RecyclerTransactionItemWithdrawingBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvAmount;

    public final TextView tvEstimatedTime;

    /**
     * Private, so every instance comes from bind with both views already found.
     */
    private RecyclerTransactionItemWithdrawingBinding(View rootView, TextView tvAmount, TextView tvEstimatedTime) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvEstimatedTime = tvEstimatedTime;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerTransactionItemWithdrawingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvEstimatedTime;
            TextView tvEstimatedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatedTime == null) {
                break missingId;
            }
            return new RecyclerTransactionItemWithdrawingBinding(rootView, tvAmount, tvEstimatedTime);
        }
        // After a break, id still holds the lookup that failed, so the message names that view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
