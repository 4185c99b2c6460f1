/*
 * Holds typed references to the five views of an inflated transaction detail header: a link text,
 * a status text and its background view, a logo image and an amount text. bind resolves all five
 * beneath the given root in constructor order. It returns a fully populated binding only if every
 * lookup succeeds, and otherwise throws naming the first id that was not found.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_transaction_item_detail_currency_header.xml. */
public final class RecyclerTransactionItemDetailCurrencyHeaderBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvLink;

    /**
     * Typed as plain View, so any view class placed under R.id.viewStatusBg satisfies bind; only
     * its presence is required.
     */
    public final View viewStatusBg;

    public final TextView tvStatus;

    public final ImageView ivLogo;

    public final TextView tvAmount;

    private RecyclerTransactionItemDetailCurrencyHeaderBinding(View rootView, TextView tvLink, View viewStatusBg, TextView tvStatus, ImageView ivLogo, TextView tvAmount) {
        this.rootView = rootView;
        this.tvLink = tvLink;
        this.viewStatusBg = viewStatusBg;
        this.tvStatus = tvStatus;
        this.ivLogo = ivLogo;
        this.tvAmount = tvAmount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Example: a layout lacking only ivLogo passes the tvLink, viewStatusBg and tvStatus checks
     * and breaks at ivLogo with id equal to R.id.ivLogo; tvAmount is never searched.
     */
    public static RecyclerTransactionItemDetailCurrencyHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvLink;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }
            id = R.id.viewStatusBg;
            View viewStatusBg = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBg == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            return new RecyclerTransactionItemDetailCurrencyHeaderBinding(rootView, tvLink, viewStatusBg, tvStatus, ivLogo, tvAmount);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
