/*
 * Holds typed references to the twenty-four views of a transfer detail row: title and value pairs,
 * amount, type, status, tips, an avatar, a status background, an auto-deposit label and an accept
 * button. bind walks the ids in a fixed order and stops at the first view it cannot find, throwing
 * with that view's resource name. Otherwise it hands all views to the private constructor. Callers
 * then read the public final fields, and getRoot returns the view that was passed to bind.
 */
package com.belvivia.moss.wallet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_transfer_info_item.xml. */
public final class RecyclerTransferInfoItemBinding implements ViewBinding {
    /**
     * The view bind received, returned unchanged by getRoot; its children are what every lookup
     * searches.
     */
    private final View rootView;

    /**
     * Titles and values come in pairs here: tvFinishTimeTitle with tvFinishTime, and likewise fee,
     * total, order id, receiver, note and create time; bind requires both halves of every pair.
     */
    public final TextView tvFinishTimeTitle;

    public final TextView tvFinishTime;

    public final TextView tvFeeTitle;

    public final TextView tvFee;

    public final TextView tvTotalTitle;

    public final TextView tvTotal;

    public final TextView tvAmount;

    public final TextView tvCreateTime;

    public final TextView tvNote;

    public final ImageView ivAvatar;

    public final TextView tvOrderId;

    public final TextView tvOrderIdTitle;

    public final TextView tvTitle;

    public final TextView tvType;

    public final TextView tvReceiverTitle;

    /**
     * Declared as a plain View, so any view type under this id binds without a cast failure.
     */
    public final View viewStatusBg;

    public final TextView tvAutoDeposit;

    /**
     * Typed as Button; if the view with this id is not a Button, bind fails with a
     * ClassCastException at the assignment, not with the missing-view exception.
     */
    public final Button btnAccept;

    public final TextView tvExpiryTip;

    public final TextView tvStatus;

    public final TextView tvReceiver;

    public final TextView tvTip;

    public final TextView tvNoteTitle;

    public final TextView tvCreateTimeTitle;

    /**
     * Takes the views in the same order bind finds them; most are TextViews, so a swapped pair of
     * arguments would still compile and fill the wrong fields.
     */
    private RecyclerTransferInfoItemBinding(View rootView, TextView tvFinishTimeTitle, TextView tvFinishTime, TextView tvFeeTitle, TextView tvFee, TextView tvTotalTitle, TextView tvTotal, TextView tvAmount, TextView tvCreateTime, TextView tvNote, ImageView ivAvatar, TextView tvOrderId, TextView tvOrderIdTitle, TextView tvTitle, TextView tvType, TextView tvReceiverTitle, View viewStatusBg, TextView tvAutoDeposit, Button btnAccept, TextView tvExpiryTip, TextView tvStatus, TextView tvReceiver, TextView tvTip, TextView tvNoteTitle, TextView tvCreateTimeTitle) {
        this.rootView = rootView;
        this.tvFinishTimeTitle = tvFinishTimeTitle;
        this.tvFinishTime = tvFinishTime;
        this.tvFeeTitle = tvFeeTitle;
        this.tvFee = tvFee;
        this.tvTotalTitle = tvTotalTitle;
        this.tvTotal = tvTotal;
        this.tvAmount = tvAmount;
        this.tvCreateTime = tvCreateTime;
        this.tvNote = tvNote;
        this.ivAvatar = ivAvatar;
        this.tvOrderId = tvOrderId;
        this.tvOrderIdTitle = tvOrderIdTitle;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvReceiverTitle = tvReceiverTitle;
        this.viewStatusBg = viewStatusBg;
        this.tvAutoDeposit = tvAutoDeposit;
        this.btnAccept = btnAccept;
        this.tvExpiryTip = tvExpiryTip;
        this.tvStatus = tvStatus;
        this.tvReceiver = tvReceiver;
        this.tvTip = tvTip;
        this.tvNoteTitle = tvNoteTitle;
        this.tvCreateTimeTitle = tvCreateTimeTitle;
    }

    /**
     * Returns the root given to bind, not one of the bound children.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Needs a root whose descendants carry all twenty-four ids. ViewBindings.findChildViewById
     * searches only beneath the root's children, so a root that is not a ViewGroup fails at the
     * first lookup, tvFinishTimeTitle.
     */
    public static RecyclerTransferInfoItemBinding bind(View rootView) {
        // Declared outside the labeled block so the code after it can read the id of the lookup
        // that failed.
        int id;
        // Each null result breaks out here, and falling through the whole block means every view
        // was found. For example, if tvFee, the fourth lookup, is absent, the first three succeed.
        // id is then left at R.id.tvFee, and the later ids are never looked up.
        missingId: {
            id = R.id.tvFinishTimeTitle;
            TextView tvFinishTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishTimeTitle == null) {
                break missingId;
            }
            id = R.id.tvFinishTime;
            TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishTime == null) {
                break missingId;
            }
            id = R.id.tvFeeTitle;
            TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeTitle == null) {
                break missingId;
            }
            id = R.id.tvFee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }
            id = R.id.tvTotalTitle;
            TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTitle == null) {
                break missingId;
            }
            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvCreateTime;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }
            id = R.id.tvNote;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tvOrderId;
            TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }
            id = R.id.tvOrderIdTitle;
            TextView tvOrderIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderIdTitle == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }
            id = R.id.tvReceiverTitle;
            TextView tvReceiverTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverTitle == null) {
                break missingId;
            }
            id = R.id.viewStatusBg;
            View viewStatusBg = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBg == null) {
                break missingId;
            }
            id = R.id.tvAutoDeposit;
            TextView tvAutoDeposit = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoDeposit == null) {
                break missingId;
            }
            id = R.id.btnAccept;
            Button btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }
            id = R.id.tvExpiryTip;
            TextView tvExpiryTip = ViewBindings.findChildViewById(rootView, id);
            if (tvExpiryTip == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tvReceiver;
            TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiver == null) {
                break missingId;
            }
            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            id = R.id.tvNoteTitle;
            TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteTitle == null) {
                break missingId;
            }
            id = R.id.tvCreateTimeTitle;
            TextView tvCreateTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTimeTitle == null) {
                break missingId;
            }
            // Reached only after all twenty-four checks passed, so no field of the binding is
            // null.
            return new RecyclerTransferInfoItemBinding(rootView, tvFinishTimeTitle, tvFinishTime, tvFeeTitle, tvFee, tvTotalTitle, tvTotal, tvAmount, tvCreateTime, tvNote, ivAvatar, tvOrderId, tvOrderIdTitle, tvTitle, tvType, tvReceiverTitle, viewStatusBg, tvAutoDeposit, btnAccept, tvExpiryTip, tvStatus, tvReceiver, tvTip, tvNoteTitle, tvCreateTimeTitle);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message;
        // for an id these resources do not know, this call throws Resources.NotFoundException
        // instead.
        String resourceName = rootView.getResources().getResourceName(id);
        // Any absent view is reported as a NullPointerException, so callers see one exception type
        // whichever id is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
