package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for transfer_activity.xml. */
public final class TransferActivityBinding implements ViewBinding {
    private final View rootView;

    public final View transferToolbar;

    public final View verifyTransfer;

    public final TextView transferNote;

    public final TextView tvTransferAll;

    public final EditText etTransfer;

    public final TextView tvTransferCurrency;

    public final TextView tvPlatformGasDetail;

    public final AppCompatTextView tvPlatformGas;

    public final TextView tvTransferName;

    public final TextView transferWarnLimitTimes;

    public final TextView transferWarnLimitAmount;

    public final TextView tvTransferAmountError;

    public final AppCompatTextView tvTransferTotalAmount;

    private TransferActivityBinding(View rootView, View transferToolbar, View verifyTransfer, TextView transferNote, TextView tvTransferAll, EditText etTransfer, TextView tvTransferCurrency, TextView tvPlatformGasDetail, AppCompatTextView tvPlatformGas, TextView tvTransferName, TextView transferWarnLimitTimes, TextView transferWarnLimitAmount, TextView tvTransferAmountError, AppCompatTextView tvTransferTotalAmount) {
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
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TransferActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TransferActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transfer_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TransferActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.transferToolbar;
            View transferToolbar = ViewBindings.findChildViewById(rootView, id);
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
            return new TransferActivityBinding(rootView, transferToolbar, verifyTransfer, transferNote, tvTransferAll, etTransfer, tvTransferCurrency, tvPlatformGasDetail, tvPlatformGas, tvTransferName, transferWarnLimitTimes, transferWarnLimitAmount, tvTransferAmountError, tvTransferTotalAmount);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
