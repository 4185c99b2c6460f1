/*
 * Binds the transfer success layout by looking up eighteen child IDs under the root in a fixed
 * order and failing on the first one that is absent. The local id is set before each lookup so the
 * error path can name the missing view. The constructor keeps the root and twelve of the views;
 * the other six lookups only confirm that those views exist. getRoot returns the ConstraintLayout
 * root.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import orzs.faawt.ckj_20260322175801.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * 转账成功绑定
 */
public final class TransferSuccessBinding implements ViewBinding {
    /**
     * The inflated root, which is cast only at the constructor call after all eighteen lookups
     * succeed.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View dividerView;

    public final AppCompatImageView transferSuccessCurrency;
    /** 交易项状态 */
    public final TextView transactionStatus;
    /** 交易项状态容器 */
    public final FrameLayout transactionStatusBg;
    /** 转账成功转账金额 */
    public final AppCompatTextView transferSuccessAmount;
    /** 手续费值 */
    public final AppCompatTextView transferSuccessGasDetail;
    /** 收款方值 */
    public final AppCompatTextView transferSuccessRecipientDetail;
    /** 时间值 */
    public final AppCompatTextView transferSuccessTimeDetail;
    /** 转账成功转账提示 */
    public final AppCompatTextView transferSuccessTips;
    /** 标题 */
    public final AppCompatTextView transferSuccessTitle;
    /** 总金额值 */
    public final AppCompatTextView transferSuccessTotalAmountDetail;
    /** 类型值 */
    public final AppCompatTextView transferSuccessTypeDetail;

    /**
     * Takes the root plus twelve views by position, and eight of them are AppCompatTextView, so
     * the argument order in bind must follow this list exactly. Arguments are stored without
     * checks.
     */
    public TransferSuccessBinding(ConstraintLayout rootLayout, View dividerView,
            AppCompatImageView transferSuccessCurrency, TextView transactionStatus,
            FrameLayout transactionStatusBg, AppCompatTextView transferSuccessAmount,
            AppCompatTextView transferSuccessGasDetail,
            AppCompatTextView transferSuccessRecipientDetail,
            AppCompatTextView transferSuccessTimeDetail,
            AppCompatTextView transferSuccessTips, AppCompatTextView transferSuccessTitle,
            AppCompatTextView transferSuccessTotalAmountDetail,
            AppCompatTextView transferSuccessTypeDetail) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.transferSuccessCurrency = transferSuccessCurrency;
        this.transactionStatus = transactionStatus;
        this.transactionStatusBg = transactionStatusBg;
        this.transferSuccessAmount = transferSuccessAmount;
        this.transferSuccessGasDetail = transferSuccessGasDetail;
        this.transferSuccessRecipientDetail = transferSuccessRecipientDetail;
        this.transferSuccessTimeDetail = transferSuccessTimeDetail;
        this.transferSuccessTips = transferSuccessTips;
        this.transferSuccessTitle = transferSuccessTitle;
        this.transferSuccessTotalAmountDetail = transferSuccessTotalAmountDetail;
        this.transferSuccessTypeDetail = transferSuccessTypeDetail;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static TransferSuccessBinding bind(View rootView) {
        // 依次查找必需视图，缺失时跳出并按其 ID 抛出异常
        int id;
        // Any break jumps past the return to the exception below; only a run in which every lookup
        // succeeds reaches the return.
        missingId: {
            id = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.iv_transfer_success_currency;
            AppCompatImageView transferSuccessCurrency = ViewBindings.findChildViewById(rootView, R.id.iv_transfer_success_currency);
            if (transferSuccessCurrency == null) {
                break missingId;
            }

            // These two status IDs and divider are the same ones TransferDetailBinding looks up.
            id = R.id.transaction_item_status;
            TextView transactionStatus = ViewBindings.findChildViewById(rootView, R.id.transaction_item_status);
            if (transactionStatus == null) {
                break missingId;
            }

            id = R.id.transaction_item_status_bg;
            FrameLayout transactionStatusBg = ViewBindings.findChildViewById(rootView, R.id.transaction_item_status_bg);
            if (transactionStatusBg == null) {
                break missingId;
            }

            // transfer_success_done must be present for bind to succeed, yet no field keeps it, so
            // callers reach it through getRoot.
            id = R.id.transfer_success_done;
            TextView transferSuccessDone = ViewBindings.findChildViewById(rootView, R.id.transfer_success_done);
            if (transferSuccessDone == null) {
                break missingId;
            }

            id = R.id.tv_transfer_success_amount;
            AppCompatTextView transferSuccessAmount = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_amount);
            if (transferSuccessAmount == null) {
                break missingId;
            }

            // The label views for gas, recipient, time, total amount and type are looked up and
            // must exist, but only their Detail counterparts reach the constructor.
            id = R.id.tv_transfer_success_gas;
            AppCompatTextView transferSuccessGas = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_gas);
            if (transferSuccessGas == null) {
                break missingId;
            }

            id = R.id.tv_transfer_success_gas_detail;
            AppCompatTextView transferSuccessGasDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_gas_detail);
            if (transferSuccessGasDetail == null) {
                break missingId;
            }

            id = R.id.tv_transfer_success_recipient;
            AppCompatTextView transferSuccessRecipient = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_recipient);
            if (transferSuccessRecipient == null) {
                break missingId;
            }

            id = R.id.tv_transfer_success_recipient_detail;
            AppCompatTextView transferSuccessRecipientDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_recipient_detail);
            if (transferSuccessRecipientDetail == null) {
                break missingId;
            }

            id = R.id.tv_transfer_success_time;
            AppCompatTextView transferSuccessTime = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_time);
            if (transferSuccessTime == null) {
                break missingId;
            }

            id = R.id.tv_transfer_success_time_detail;
            AppCompatTextView transferSuccessTimeDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_time_detail);
            if (transferSuccessTimeDetail == null) {
                break missingId;
            }

            id = R.id.tv_transfer_success_tips;
            AppCompatTextView transferSuccessTips = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_tips);
            if (transferSuccessTips == null) {
                break missingId;
            }

            id = R.id.tv_transfer_success_title;
            AppCompatTextView transferSuccessTitle = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_title);
            if (transferSuccessTitle == null) {
                break missingId;
            }

            id = R.id.tv_transfer_success_total_amount;
            AppCompatTextView transferSuccessTotalAmount = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_total_amount);
            if (transferSuccessTotalAmount == null) {
                break missingId;
            }

            id = R.id.tv_transfer_success_total_amount_detail;
            AppCompatTextView transferSuccessTotalAmountDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_total_amount_detail);
            if (transferSuccessTotalAmountDetail == null) {
                break missingId;
            }

            id = R.id.tv_transfer_success_type;
            AppCompatTextView transferSuccessType = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_type);
            if (transferSuccessType == null) {
                break missingId;
            }

            // The last lookup; a layout that lacks only this view reports
            // tv_transfer_success_type_detail.
            id = R.id.tv_transfer_success_type_detail;
            AppCompatTextView transferSuccessTypeDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_success_type_detail);
            if (transferSuccessTypeDetail == null) {
                break missingId;
            }

            // The argument order follows the constructor, and the compiler treats the eight
            // AppCompatTextView arguments as interchangeable, so a swap goes unnoticed.
            return new TransferSuccessBinding((ConstraintLayout) rootView, dividerView,
                    transferSuccessCurrency, transactionStatus, transactionStatusBg,
                    transferSuccessAmount, transferSuccessGasDetail, transferSuccessRecipientDetail,
                    transferSuccessTimeDetail, transferSuccessTips, transferSuccessTitle,
                    transferSuccessTotalAmountDetail, transferSuccessTypeDetail);
        }
        // For example, with the first four views present and transfer_success_done absent, id
        // holds R.id.transfer_success_done and its resource name goes into the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller either gets every required view or an
        // exception naming the first one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
