/*
 * Holds typed references to the eleven views of a transfer result row: status texts, a header, an
 * icon, amount, order time, type, recipient, gas, total and a status background. bind looks them
 * up below the given root in a fixed order and builds the binding only when every one is found. On
 * the first miss it throws with that view's resource name. Callers read the public final fields,
 * and getRoot hands back the root itself.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_transfer_success_item.xml. */
public final class RecyclerTransferSuccessItemBinding implements ViewBinding {
    /**
     * The root passed to bind; it is not searched itself, only its children are.
     */
    private final View rootView;

    public final TextView tvUnclearTip;

    public final TextView tvStatus;

    public final TextView tvHeader;

    public final ImageView ivIcon;

    public final TextView tvAmount;

    public final TextView tvOrderTime;

    public final TextView tvType;

    public final TextView tvRecipient;

    public final TextView tvGas;

    public final TextView tvTotal;

    /**
     * A plain View, so the layout may use any view type under this id.
     */
    public final View viewStatusBg;

    /**
     * Arguments follow the lookup order in bind; nine parameters are TextViews, so a swapped pair
     * would compile and show values in the wrong place.
     */
    private RecyclerTransferSuccessItemBinding(View rootView, TextView tvUnclearTip, TextView tvStatus, TextView tvHeader, ImageView ivIcon, TextView tvAmount, TextView tvOrderTime, TextView tvType, TextView tvRecipient, TextView tvGas, TextView tvTotal, View viewStatusBg) {
        this.rootView = rootView;
        this.tvUnclearTip = tvUnclearTip;
        this.tvStatus = tvStatus;
        this.tvHeader = tvHeader;
        this.ivIcon = ivIcon;
        this.tvAmount = tvAmount;
        this.tvOrderTime = tvOrderTime;
        this.tvType = tvType;
        this.tvRecipient = tvRecipient;
        this.tvGas = tvGas;
        this.tvTotal = tvTotal;
        this.viewStatusBg = viewStatusBg;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Needs a ViewGroup root; any other root fails at the first lookup, tvUnclearTip, because
     * ViewBindings.findChildViewById only searches beneath the root's children.
     */
    public static RecyclerTransferSuccessItemBinding bind(View rootView) {
        int id;
        // For example, if tvGas is missing, the first eight lookups succeed and id stays
        // R.id.tvGas. tvTotal and viewStatusBg are then never looked up, and the message names
        // tvGas.
        missingId: {
            id = R.id.tvUnclearTip;
            TextView tvUnclearTip = ViewBindings.findChildViewById(rootView, id);
            if (tvUnclearTip == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            // If the view with this id is not an ImageView, this throws a ClassCastException
            // rather than the missing-view exception.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvOrderTime;
            TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTime == null) {
                break missingId;
            }
            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }
            id = R.id.tvRecipient;
            TextView tvRecipient = ViewBindings.findChildViewById(rootView, id);
            if (tvRecipient == null) {
                break missingId;
            }
            id = R.id.tvGas;
            TextView tvGas = ViewBindings.findChildViewById(rootView, id);
            if (tvGas == null) {
                break missingId;
            }
            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }
            id = R.id.viewStatusBg;
            View viewStatusBg = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBg == null) {
                break missingId;
            }
            return new RecyclerTransferSuccessItemBinding(rootView, tvUnclearTip, tvStatus, tvHeader, ivIcon, tvAmount, tvOrderTime, tvType, tvRecipient, tvGas, tvTotal, viewStatusBg);
        }
        // Resolves the failed id to its full resource name for the message; this call itself
        // throws Resources.NotFoundException for an id the resources do not know.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
