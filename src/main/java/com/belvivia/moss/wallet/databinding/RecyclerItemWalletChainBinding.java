/*
 * Exposes the six TextViews of an inflated chain row as typed final fields. bind resolves them one
 * by one under the given root, in the same order as the constructor's parameters, and returns a
 * binding only when all six are present. The first absent view ends the search, and its id becomes
 * the subject of the thrown exception; views after it are never looked up.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_wallet_chain.xml. */
public final class RecyclerItemWalletChainBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvMinDeposit;

    public final TextView tvNetwork;

    public final TextView tvChecked;

    public final TextView tvTime;

    public final TextView tvFee;

    public final TextView tvSuspended;

    private RecyclerItemWalletChainBinding(View rootView, TextView tvMinDeposit, TextView tvNetwork, TextView tvChecked, TextView tvTime, TextView tvFee, TextView tvSuspended) {
        this.rootView = rootView;
        this.tvMinDeposit = tvMinDeposit;
        this.tvNetwork = tvNetwork;
        this.tvChecked = tvChecked;
        this.tvTime = tvTime;
        this.tvFee = tvFee;
        this.tvSuspended = tvSuspended;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each lookup overwrites id before searching. Example: if tvMinDeposit, tvNetwork and
     * tvChecked are found but tvTime is not, the break leaves id equal to R.id.tvTime, and tvFee
     * and tvSuspended are never searched for.
     */
    public static RecyclerItemWalletChainBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvMinDeposit;
            TextView tvMinDeposit = ViewBindings.findChildViewById(rootView, id);
            if (tvMinDeposit == null) {
                break missingId;
            }
            id = R.id.tvNetwork;
            TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNetwork == null) {
                break missingId;
            }
            id = R.id.tvChecked;
            TextView tvChecked = ViewBindings.findChildViewById(rootView, id);
            if (tvChecked == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tvFee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }
            id = R.id.tvSuspended;
            TextView tvSuspended = ViewBindings.findChildViewById(rootView, id);
            if (tvSuspended == null) {
                break missingId;
            }
            return new RecyclerItemWalletChainBinding(rootView, tvMinDeposit, tvNetwork, tvChecked, tvTime, tvFee, tvSuspended);
        }
        // getResourceName converts the failing numeric id into its package-qualified name, so the
        // NullPointerException message identifies the view by name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
