/*
 * Binds the transfer detail layout. bind walks thirty child IDs under the root in a fixed order
 * and builds the binding only when every one of them resolves. Before each lookup it records the
 * ID in the shared local id, so the labeled break to the error path knows which view was absent.
 * The constructor copies the root and the thirty views into public final fields that callers read
 * directly. Many fields come in pairs, a label text and a Detail text holding its value, and
 * getRoot returns the ConstraintLayout root.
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
 * 转账详情绑定
 */
public final class TransferDetailBinding implements ViewBinding {
    /**
     * The inflated root itself; bind casts it only after all thirty lookups succeed.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View dividerView;

    public final AppCompatImageView transferAvatar;
    /** 交易项状态 */
    public final TextView transactionStatus;
    /** 交易项状态容器 */
    public final FrameLayout transactionStatusBg;
    /** 转账操作 */
    public final TextView transferOperate;
    /** 红包信息 */
    public final AppCompatTextView redPacketInfo;
    /** 红包信息值 */
    public final AppCompatTextView redPacketInfoDetail;
    /** 红包退款 */
    public final AppCompatTextView redPacketRefund;
    /** 红包退款值 */
    public final AppCompatTextView redPacketRefundDetail;
    /** 转账金额 */
    public final AppCompatTextView transferAmount;
    /** 转账过期提示 */
    public final AppCompatTextView transferExpiredTips;
    /** 手续费 */
    public final AppCompatTextView transferGas;
    /** 手续费值 */
    public final AppCompatTextView transferGasDetail;
    /** 备注 */
    public final AppCompatTextView transferNote;
    /** 备注值 */
    public final AppCompatTextView transferNoteDetail;
    /** 订单号 */
    public final AppCompatTextView transferOrderId;
    /** 订单号值 */
    public final AppCompatTextView transferOrderIdDetail;
    /** 公钥 */
    public final AppCompatTextView transferPubkey;
    /** 公钥值 */
    public final AppCompatTextView transferPubkeyDetail;
    /** 接收时间 */
    public final AppCompatTextView transferReceiveTime;
    /** 接收时间值 */
    public final AppCompatTextView transferReceiveTimeDetail;
    /** 转账退款 */
    public final AppCompatTextView transferRefund;
    /** 关联订单 */
    public final AppCompatTextView transferRelationOrder;
    /** 转账对象 */
    public final AppCompatTextView transferTarget;
    /** 转账时间 */
    public final AppCompatTextView transferTime;
    /** 转账时间值 */
    public final AppCompatTextView transferTimeDetail;
    /** 总金额 */
    public final AppCompatTextView transferTotalAmount;
    /** 总金额值 */
    public final AppCompatTextView transferTotalAmountDetail;
    /** 转账类型 */
    public final AppCompatTextView transferType;
    /** 转账类型值 */
    public final AppCompatTextView transferTypeDetail;

    /**
     * Takes the root and thirty views by position, and twenty-five parameters share the
     * AppCompatTextView type. Swapping two of them still compiles and binds a field to the wrong
     * view. Each argument is stored as given, with no checks, so callers that bypass bind get no
     * guarantee the views exist.
     */
    public TransferDetailBinding(ConstraintLayout rootLayout, View dividerView,
            AppCompatImageView transferAvatar, TextView transactionStatus,
            FrameLayout transactionStatusBg, TextView transferOperate,
            AppCompatTextView redPacketInfo, AppCompatTextView redPacketInfoDetail,
            AppCompatTextView redPacketRefund, AppCompatTextView redPacketRefundDetail,
            AppCompatTextView transferAmount, AppCompatTextView transferExpiredTips,
            AppCompatTextView transferGas, AppCompatTextView transferGasDetail,
            AppCompatTextView transferNote, AppCompatTextView transferNoteDetail,
            AppCompatTextView transferOrderId, AppCompatTextView transferOrderIdDetail,
            AppCompatTextView transferPubkey, AppCompatTextView transferPubkeyDetail,
            AppCompatTextView transferReceiveTime,
            AppCompatTextView transferReceiveTimeDetail, AppCompatTextView transferRefund,
            AppCompatTextView transferRelationOrder, AppCompatTextView transferTarget,
            AppCompatTextView transferTime, AppCompatTextView transferTimeDetail,
            AppCompatTextView transferTotalAmount,
            AppCompatTextView transferTotalAmountDetail, AppCompatTextView transferType,
            AppCompatTextView transferTypeDetail) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.transferAvatar = transferAvatar;
        this.transactionStatus = transactionStatus;
        this.transactionStatusBg = transactionStatusBg;
        this.transferOperate = transferOperate;
        this.redPacketInfo = redPacketInfo;
        this.redPacketInfoDetail = redPacketInfoDetail;
        this.redPacketRefund = redPacketRefund;
        this.redPacketRefundDetail = redPacketRefundDetail;
        this.transferAmount = transferAmount;
        this.transferExpiredTips = transferExpiredTips;
        this.transferGas = transferGas;
        this.transferGasDetail = transferGasDetail;
        this.transferNote = transferNote;
        this.transferNoteDetail = transferNoteDetail;
        this.transferOrderId = transferOrderId;
        this.transferOrderIdDetail = transferOrderIdDetail;
        this.transferPubkey = transferPubkey;
        this.transferPubkeyDetail = transferPubkeyDetail;
        this.transferReceiveTime = transferReceiveTime;
        this.transferReceiveTimeDetail = transferReceiveTimeDetail;
        this.transferRefund = transferRefund;
        this.transferRelationOrder = transferRelationOrder;
        this.transferTarget = transferTarget;
        this.transferTime = transferTime;
        this.transferTimeDetail = transferTimeDetail;
        this.transferTotalAmount = transferTotalAmount;
        this.transferTotalAmountDetail = transferTotalAmountDetail;
        this.transferType = transferType;
        this.transferTypeDetail = transferTypeDetail;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in the listed order and stop at the first absent view, so when several are
     * missing only the earliest is reported. A root that is not a ConstraintLayout is rejected
     * only at the constructor call, after every lookup has succeeded.
     */
    public static TransferDetailBinding bind(View rootView) {
        // 依次查找必需视图，缺失时跳出并按其 ID 抛出异常
        int id;
        // Leaving this block by break skips the return and falls through to the exception; the
        // return at the end is the only normal exit.
        missingId: {
            // An id assignment comes before every lookup; if one were dropped, a missing view
            // would be reported under the previous step's ID.
            id = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.iv_transfer_avatar;
            AppCompatImageView transferAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_transfer_avatar);
            if (transferAvatar == null) {
                break missingId;
            }

            // This ID, the next one and divider are also looked up by TransferSuccessBinding.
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

            id = R.id.transfer_operate;
            TextView transferOperate = ViewBindings.findChildViewById(rootView, R.id.transfer_operate);
            if (transferOperate == null) {
                break missingId;
            }

            // The red packet info and refund lookups each fetch a label and then its Detail value,
            // and each half is required separately.
            id = R.id.tv_red_packet_info;
            AppCompatTextView redPacketInfo = ViewBindings.findChildViewById(rootView, R.id.tv_red_packet_info);
            if (redPacketInfo == null) {
                break missingId;
            }

            id = R.id.tv_red_packet_info_detail;
            AppCompatTextView redPacketInfoDetail = ViewBindings.findChildViewById(rootView, R.id.tv_red_packet_info_detail);
            if (redPacketInfoDetail == null) {
                break missingId;
            }

            id = R.id.tv_red_packet_refund;
            AppCompatTextView redPacketRefund = ViewBindings.findChildViewById(rootView, R.id.tv_red_packet_refund);
            if (redPacketRefund == null) {
                break missingId;
            }

            id = R.id.tv_red_packet_refund_detail;
            AppCompatTextView redPacketRefundDetail = ViewBindings.findChildViewById(rootView, R.id.tv_red_packet_refund_detail);
            if (redPacketRefundDetail == null) {
                break missingId;
            }

            id = R.id.tv_transfer_amount;
            AppCompatTextView transferAmount = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_amount);
            if (transferAmount == null) {
                break missingId;
            }

            // Required like every other view: bind checks only that a view with this ID exists
            // under the root, not its visibility or its text.
            id = R.id.tv_transfer_expired_tips;
            AppCompatTextView transferExpiredTips = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_expired_tips);
            if (transferExpiredTips == null) {
                break missingId;
            }

            id = R.id.tv_transfer_gas;
            AppCompatTextView transferGas = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_gas);
            if (transferGas == null) {
                break missingId;
            }

            id = R.id.tv_transfer_gas_detail;
            AppCompatTextView transferGasDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_gas_detail);
            if (transferGasDetail == null) {
                break missingId;
            }

            id = R.id.tv_transfer_note;
            AppCompatTextView transferNote = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_note);
            if (transferNote == null) {
                break missingId;
            }

            id = R.id.tv_transfer_note_detail;
            AppCompatTextView transferNoteDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_note_detail);
            if (transferNoteDetail == null) {
                break missingId;
            }

            id = R.id.tv_transfer_order_id;
            AppCompatTextView transferOrderId = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_order_id);
            if (transferOrderId == null) {
                break missingId;
            }

            id = R.id.tv_transfer_order_id_detail;
            AppCompatTextView transferOrderIdDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_order_id_detail);
            if (transferOrderIdDetail == null) {
                break missingId;
            }

            id = R.id.tv_transfer_pubkey;
            AppCompatTextView transferPubkey = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_pubkey);
            if (transferPubkey == null) {
                break missingId;
            }

            id = R.id.tv_transfer_pubkey_detail;
            AppCompatTextView transferPubkeyDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_pubkey_detail);
            if (transferPubkeyDetail == null) {
                break missingId;
            }

            id = R.id.tv_transfer_receive_time;
            AppCompatTextView transferReceiveTime = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_receive_time);
            if (transferReceiveTime == null) {
                break missingId;
            }

            id = R.id.tv_transfer_receive_time_detail;
            AppCompatTextView transferReceiveTimeDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_receive_time_detail);
            if (transferReceiveTimeDetail == null) {
                break missingId;
            }

            // Unlike the red packet refund above, tv_transfer_refund has no Detail partner among
            // the lookups.
            id = R.id.tv_transfer_refund;
            AppCompatTextView transferRefund = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_refund);
            if (transferRefund == null) {
                break missingId;
            }

            id = R.id.tv_transfer_relation_order;
            AppCompatTextView transferRelationOrder = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_relation_order);
            if (transferRelationOrder == null) {
                break missingId;
            }

            id = R.id.tv_transfer_target;
            AppCompatTextView transferTarget = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_target);
            if (transferTarget == null) {
                break missingId;
            }

            id = R.id.tv_transfer_time;
            AppCompatTextView transferTime = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_time);
            if (transferTime == null) {
                break missingId;
            }

            id = R.id.tv_transfer_time_detail;
            AppCompatTextView transferTimeDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_time_detail);
            if (transferTimeDetail == null) {
                break missingId;
            }

            id = R.id.tv_transfer_total_amount;
            AppCompatTextView transferTotalAmount = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_total_amount);
            if (transferTotalAmount == null) {
                break missingId;
            }

            id = R.id.tv_transfer_total_amount_detail;
            AppCompatTextView transferTotalAmountDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_total_amount_detail);
            if (transferTotalAmountDetail == null) {
                break missingId;
            }

            id = R.id.tv_transfer_type;
            AppCompatTextView transferType = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_type);
            if (transferType == null) {
                break missingId;
            }

            // The last lookup; reaching the return means all thirty IDs resolved.
            id = R.id.tv_transfer_type_detail;
            AppCompatTextView transferTypeDetail = ViewBindings.findChildViewById(rootView, R.id.tv_transfer_type_detail);
            if (transferTypeDetail == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order exactly, because
            // most of the types coincide and the compiler cannot catch a swap. The cast here is
            // the first point where a root that is not a ConstraintLayout fails.
            return new TransferDetailBinding((ConstraintLayout) rootView, dividerView,
                    transferAvatar, transactionStatus, transactionStatusBg, transferOperate, redPacketInfo,
                    redPacketInfoDetail, redPacketRefund, redPacketRefundDetail, transferAmount,
                    transferExpiredTips, transferGas, transferGasDetail, transferNote,
                    transferNoteDetail, transferOrderId, transferOrderIdDetail, transferPubkey,
                    transferPubkeyDetail, transferReceiveTime, transferReceiveTimeDetail,
                    transferRefund, transferRelationOrder, transferTarget, transferTime,
                    transferTimeDetail, transferTotalAmount, transferTotalAmountDetail,
                    transferType, transferTypeDetail);
        }
        // Resolves the recorded ID to its resource name for the message. For example, with divider
        // and the avatar present but transaction_item_status absent, id equals
        // R.id.transaction_item_status and that name is reported.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
