/*
 * Binds the 26 views of the transfer_activity layout: a toolbar, four EditText inputs, fourteen
 * TextView and three AppCompatTextView labels, one ImageView and three plain Views. inflate builds
 * the tree without attaching it, adds it to the parent when asked, then hands the layout's own
 * root to bind. bind resolves every id in field order. Each view must be present and of its
 * field's type, or the call fails before any binding exists, so a returned binding never holds a
 * null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for transfer_activity.xml. */
public final class TransferActivityBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar transferToolbar;

    /**
     * Kept as a plain View, so any view type may carry this id; callers get only View methods
     * without a cast. layoutAsset and feeHelpView follow the same rule.
     */
    public final View verifyTransfer;

    public final TextView transferNote;

    public final TextView tvTransferAll;

    /**
     * One of four EditText fields, each bound to its own id; all four ids must exist in the layout
     * for bind to succeed.
     */
    public final EditText etTransfer;

    public final TextView tvTransferCurrency;

    public final TextView tvPlatformGasDetail;

    /**
     * Declared as AppCompatTextView, which is narrower than TextView: bind throws
     * ClassCastException if the view under this id is only a plain TextView.
     */
    public final AppCompatTextView tvPlatformGas;

    public final TextView tvTransferName;

    public final TextView transferWarnLimitTimes;

    public final TextView transferWarnLimitAmount;

    public final TextView tvTransferAmountError;

    /**
     * Also an AppCompatTextView, so the same type rule holds for this id and for availableText.
     */
    public final AppCompatTextView tvTransferTotalAmount;

    public final TextView tvDailyAmountLimit;

    public final TextView tvDailyCountLimit;

    public final EditText amountInput;

    /**
     * The view under this id must be an ImageView or a subclass, or its lookup in bind throws
     * ClassCastException.
     */
    public final ImageView ivAvatar;

    public final TextView tvRecipient;

    public final View layoutAsset;

    public final TextView tvAmountInfo;

    public final TextView tvAmountHint;

    public final EditText etAmount;

    public final EditText amountEdit;

    public final TextView feeNoticeView;

    public final View feeHelpView;

    public final AppCompatTextView availableText;

    /**
     * Private, so instances come only from bind, after every lookup has returned non-null; the
     * constructor itself checks nothing.
     */
    private TransferActivityBinding(View rootView, BaseToolbar transferToolbar, View verifyTransfer, TextView transferNote, TextView tvTransferAll, EditText etTransfer, TextView tvTransferCurrency, TextView tvPlatformGasDetail, AppCompatTextView tvPlatformGas, TextView tvTransferName, TextView transferWarnLimitTimes, TextView transferWarnLimitAmount, TextView tvTransferAmountError, AppCompatTextView tvTransferTotalAmount, TextView tvDailyAmountLimit, TextView tvDailyCountLimit, EditText amountInput, ImageView ivAvatar, TextView tvRecipient, View layoutAsset, TextView tvAmountInfo, TextView tvAmountHint, EditText etAmount, EditText amountEdit, TextView feeNoticeView, View feeHelpView, AppCompatTextView availableText) {
        this.rootView = rootView;
        this.transferToolbar = transferToolbar;
        this.verifyTransfer = verifyTransfer;
        this.transferNote = transferNote;
        this.tvTransferAll = tvTransferAll;
        this.etTransfer = etTransfer;
        this.tvTransferCurrency = tvTransferCurrency;
        this.tvPlatformGasDetail = tvPlatformGasDetail;
        this.tvPlatformGas = tvPlatformGas;
        this.tvTransferName = tvTransferName;
        this.transferWarnLimitTimes = transferWarnLimitTimes;
        this.transferWarnLimitAmount = transferWarnLimitAmount;
        this.tvTransferAmountError = tvTransferAmountError;
        this.tvTransferTotalAmount = tvTransferTotalAmount;
        this.tvDailyAmountLimit = tvDailyAmountLimit;
        this.tvDailyCountLimit = tvDailyCountLimit;
        this.amountInput = amountInput;
        this.ivAvatar = ivAvatar;
        this.tvRecipient = tvRecipient;
        this.layoutAsset = layoutAsset;
        this.tvAmountInfo = tvAmountInfo;
        this.tvAmountHint = tvAmountHint;
        this.etAmount = etAmount;
        this.amountEdit = amountEdit;
        this.feeNoticeView = feeNoticeView;
        this.feeHelpView = feeHelpView;
        this.availableText = availableText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so layout_ attributes on the layout's root have no parent to resolve
     * against and are not applied; use the three-argument form when the parent is known.
     */
    public static TransferActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TransferActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. With attach true, inflate would return the
        // parent instead of the layout root, so adding is done separately on the next line and
        // bind receives the layout's own root.
        View root = inflater.inflate(R.layout.transfer_activity, parent, false);
        // When this is true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TransferActivityBinding bind(View rootView) {
        // Tracks the id of the current lookup so that the throw after the block can name it.
        int id;
        missingId: {
            // Lookups run in field order and the first null ends the search. If both
            // transferToolbar and verifyTransfer are absent, only transferToolbar is reported.
            id = R.id.transferToolbar;
            BaseToolbar transferToolbar = ViewBindings.findChildViewById(rootView, id);
            if (transferToolbar == null) {
                break missingId;
            }
            id = R.id.verifyTransfer;
            View verifyTransfer = ViewBindings.findChildViewById(rootView, id);
            if (verifyTransfer == null) {
                break missingId;
            }
            id = R.id.transferNote;
            TextView transferNote = ViewBindings.findChildViewById(rootView, id);
            if (transferNote == null) {
                break missingId;
            }
            id = R.id.tvTransferAll;
            TextView tvTransferAll = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferAll == null) {
                break missingId;
            }
            id = R.id.etTransfer;
            EditText etTransfer = ViewBindings.findChildViewById(rootView, id);
            if (etTransfer == null) {
                break missingId;
            }
            id = R.id.tvTransferCurrency;
            TextView tvTransferCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferCurrency == null) {
                break missingId;
            }
            id = R.id.tvPlatformGasDetail;
            TextView tvPlatformGasDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatformGasDetail == null) {
                break missingId;
            }
            id = R.id.tvPlatformGas;
            AppCompatTextView tvPlatformGas = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatformGas == null) {
                break missingId;
            }
            id = R.id.tvTransferName;
            TextView tvTransferName = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferName == null) {
                break missingId;
            }
            id = R.id.transferWarnLimitTimes;
            TextView transferWarnLimitTimes = ViewBindings.findChildViewById(rootView, id);
            if (transferWarnLimitTimes == null) {
                break missingId;
            }
            id = R.id.transferWarnLimitAmount;
            TextView transferWarnLimitAmount = ViewBindings.findChildViewById(rootView, id);
            if (transferWarnLimitAmount == null) {
                break missingId;
            }
            id = R.id.tvTransferAmountError;
            TextView tvTransferAmountError = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferAmountError == null) {
                break missingId;
            }
            id = R.id.tvTransferTotalAmount;
            AppCompatTextView tvTransferTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferTotalAmount == null) {
                break missingId;
            }
            id = R.id.tvDailyAmountLimit;
            TextView tvDailyAmountLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyAmountLimit == null) {
                break missingId;
            }
            id = R.id.tvDailyCountLimit;
            TextView tvDailyCountLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyCountLimit == null) {
                break missingId;
            }
            id = R.id.amountInput;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tvRecipient;
            TextView tvRecipient = ViewBindings.findChildViewById(rootView, id);
            if (tvRecipient == null) {
                break missingId;
            }
            id = R.id.layoutAsset;
            View layoutAsset = ViewBindings.findChildViewById(rootView, id);
            if (layoutAsset == null) {
                break missingId;
            }
            id = R.id.tvAmountInfo;
            TextView tvAmountInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountInfo == null) {
                break missingId;
            }
            id = R.id.tvAmountHint;
            TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountHint == null) {
                break missingId;
            }
            id = R.id.etAmount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }
            id = R.id.amountEdit;
            EditText amountEdit = ViewBindings.findChildViewById(rootView, id);
            if (amountEdit == null) {
                break missingId;
            }
            id = R.id.feeNoticeView;
            TextView feeNoticeView = ViewBindings.findChildViewById(rootView, id);
            if (feeNoticeView == null) {
                break missingId;
            }
            id = R.id.feeHelpView;
            View feeHelpView = ViewBindings.findChildViewById(rootView, id);
            if (feeHelpView == null) {
                break missingId;
            }
            id = R.id.availableText;
            AppCompatTextView availableText = ViewBindings.findChildViewById(rootView, id);
            if (availableText == null) {
                break missingId;
            }
            // Reached only when all 26 lookups found a view of the expected type.
            return new TransferActivityBinding(rootView, transferToolbar, verifyTransfer, transferNote, tvTransferAll, etTransfer, tvTransferCurrency, tvPlatformGasDetail, tvPlatformGas, tvTransferName, transferWarnLimitTimes, transferWarnLimitAmount, tvTransferAmountError, tvTransferTotalAmount, tvDailyAmountLimit, tvDailyCountLimit, amountInput, ivAvatar, tvRecipient, layoutAsset, tvAmountInfo, tvAmountHint, etAmount, amountEdit, feeNoticeView, feeHelpView, availableText);
        }
        // For example, if every view up to amountEdit is found but feeNoticeView is absent, id
        // holds R.id.feeNoticeView and the message ends in :id/feeNoticeView.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
