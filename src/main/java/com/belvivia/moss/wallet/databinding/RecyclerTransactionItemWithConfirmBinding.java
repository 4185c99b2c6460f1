/*
 * Exposes the six TextViews of an inflated confirmation row as typed final fields. bind looks each
 * one up beneath the given root in a fixed order and builds the binding through the private
 * constructor only after all six are found. Any missing view stops the search at that point and
 * raises a NullPointerException naming it, so later views are not looked up.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_transaction_item_with_confirm.xml. */
public final class RecyclerTransactionItemWithConfirmBinding implements ViewBinding {
    /**
     * The layout's root as passed to bind; getRoot returns this same reference.
     */
    private final View rootView;

    public final TextView tvReceivedAmount;

    public final TextView tvWithdrawAmount;

    public final TextView tvGas;

    public final TextView tvNetwork;

    public final TextView tvAddress;

    public final TextView tvFiatValue;

    private RecyclerTransactionItemWithConfirmBinding(View rootView, TextView tvReceivedAmount, TextView tvWithdrawAmount, TextView tvGas, TextView tvNetwork, TextView tvAddress, TextView tvFiatValue) {
        this.rootView = rootView;
        this.tvReceivedAmount = tvReceivedAmount;
        this.tvWithdrawAmount = tvWithdrawAmount;
        this.tvGas = tvGas;
        this.tvNetwork = tvNetwork;
        this.tvAddress = tvAddress;
        this.tvFiatValue = tvFiatValue;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The search order matches the field order. Example: with tvReceivedAmount and
     * tvWithdrawAmount present but tvGas absent, id ends as R.id.tvGas, the exception names it,
     * and tvNetwork, tvAddress and tvFiatValue are never searched.
     */
    public static RecyclerTransactionItemWithConfirmBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvReceivedAmount;
            TextView tvReceivedAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvReceivedAmount == null) {
                break missingId;
            }
            id = R.id.tvWithdrawAmount;
            TextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawAmount == null) {
                break missingId;
            }
            id = R.id.tvGas;
            TextView tvGas = ViewBindings.findChildViewById(rootView, id);
            if (tvGas == null) {
                break missingId;
            }
            id = R.id.tvNetwork;
            TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNetwork == null) {
                break missingId;
            }
            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tvFiatValue;
            TextView tvFiatValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFiatValue == null) {
                break missingId;
            }
            return new RecyclerTransactionItemWithConfirmBinding(rootView, tvReceivedAmount, tvWithdrawAmount, tvGas, tvNetwork, tvAddress, tvFiatValue);
        }
        // getResourceName maps the failing id to its qualified name, so the message identifies the
        // view rather than showing a bare number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
