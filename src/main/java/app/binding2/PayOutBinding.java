/*
 * Exposes the views of pay_out.xml as public final fields, filled only through bind because the
 * constructor is private. The inflate overloads inflate the layout, optionally add it to a parent,
 * then call bind. bind looks up every required child by id, in the same order as the constructor's
 * parameters, and stops at the first one that is missing, throwing a NullPointerException that
 * names it. On success it passes the root and all the found views to the constructor in one call,
 * so a built binding never holds a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for pay_out.xml. */
public final class PayOutBinding implements ViewBinding {
    /**
     * Typed as a plain View, so any root from inflate or from a caller's own inflation is
     * accepted.
     */
    private final View rootView;

    public final TextView tvWithdrawCurrency;

    public final TextView withdrawWarnLimitAmount;

    public final TextView withdrawWarnLimitTimes;

    /**
     * Looked up by its own id, separate from amountInput, so the two EditText fields are two
     * distinct views.
     */
    public final EditText etWithdraw;

    /**
     * bind casts this lookup to AppCompatTextView, so if the view with this id is a different
     * class, bind fails with ClassCastException rather than the missing-view message.
     */
    public final AppCompatTextView tvAvailableAmount;

    public final AppCompatTextView tvWithdrawAmount;

    public final BaseToolbar payOutToolbar;

    public final ImageView ivClearAddress;

    /**
     * Looked up by its own id, separate from addressInput; code that reads the entered address
     * must use the field whose view the screen actually shows.
     */
    public final EditText etAddress;

    public final ImageView ivSwitchWithMode;

    public final TextView tvWithdrawAmountTitle;

    /**
     * Typed as plain View, so the layout may use any widget class here without a cast failure in
     * bind.
     */
    public final View addAccountScan;

    public final View verifySubmit;

    public final View addAccountContact;

    public final ConstraintLayout clWithdrawNetwork;

    public final TextView tvWithdrawAll;

    public final TextView tvWithdraw;

    public final TextView tvWithdrawNetwork;

    public final TextView tvWithdrawAmountError;

    public final View networkDivider;

    public final TextView tvWithdrawAddressError;

    public final TextView tvPlatformGasDetail;

    public final AppCompatTextView tvPlatformGas;

    public final View addressStatusLoading;

    public final TextView addressStatus;

    public final EditText addressInput;

    public final TextView amountErrorText;

    public final TextView amountHint;

    public final EditText amountInput;

    public final TextView addressErrorText;

    /**
     * The three Button fields are cast during bind, so each id must resolve to a Button or a
     * subclass of it.
     */
    public final Button scanButton;

    public final Button selectAccountButton;

    public final Button clearAddressButton;

    public final View addressStatusView;

    public final TextView otherAmountTitle;

    /**
     * Private, and reached only from bind after every lookup has returned a non-null view.
     */
    private PayOutBinding(View rootView, TextView tvWithdrawCurrency, TextView withdrawWarnLimitAmount, TextView withdrawWarnLimitTimes, EditText etWithdraw, AppCompatTextView tvAvailableAmount, AppCompatTextView tvWithdrawAmount, BaseToolbar payOutToolbar, ImageView ivClearAddress, EditText etAddress, ImageView ivSwitchWithMode, TextView tvWithdrawAmountTitle, View addAccountScan, View verifySubmit, View addAccountContact, ConstraintLayout clWithdrawNetwork, TextView tvWithdrawAll, TextView tvWithdraw, TextView tvWithdrawNetwork, TextView tvWithdrawAmountError, View networkDivider, TextView tvWithdrawAddressError, TextView tvPlatformGasDetail, AppCompatTextView tvPlatformGas, View addressStatusLoading, TextView addressStatus, EditText addressInput, TextView amountErrorText, TextView amountHint, EditText amountInput, TextView addressErrorText, Button scanButton, Button selectAccountButton, Button clearAddressButton, View addressStatusView, TextView otherAmountTitle) {
        this.rootView = rootView;
        this.tvWithdrawCurrency = tvWithdrawCurrency;
        this.withdrawWarnLimitAmount = withdrawWarnLimitAmount;
        this.withdrawWarnLimitTimes = withdrawWarnLimitTimes;
        this.etWithdraw = etWithdraw;
        this.tvAvailableAmount = tvAvailableAmount;
        this.tvWithdrawAmount = tvWithdrawAmount;
        this.payOutToolbar = payOutToolbar;
        this.ivClearAddress = ivClearAddress;
        this.etAddress = etAddress;
        this.ivSwitchWithMode = ivSwitchWithMode;
        this.tvWithdrawAmountTitle = tvWithdrawAmountTitle;
        this.addAccountScan = addAccountScan;
        this.verifySubmit = verifySubmit;
        this.addAccountContact = addAccountContact;
        this.clWithdrawNetwork = clWithdrawNetwork;
        this.tvWithdrawAll = tvWithdrawAll;
        this.tvWithdraw = tvWithdraw;
        this.tvWithdrawNetwork = tvWithdrawNetwork;
        this.tvWithdrawAmountError = tvWithdrawAmountError;
        this.networkDivider = networkDivider;
        this.tvWithdrawAddressError = tvWithdrawAddressError;
        this.tvPlatformGasDetail = tvPlatformGasDetail;
        this.tvPlatformGas = tvPlatformGas;
        this.addressStatusLoading = addressStatusLoading;
        this.addressStatus = addressStatus;
        this.addressInput = addressInput;
        this.amountErrorText = amountErrorText;
        this.amountHint = amountHint;
        this.amountInput = amountInput;
        this.addressErrorText = addressErrorText;
        this.scanButton = scanButton;
        this.selectAccountButton = selectAccountButton;
        this.clearAddressButton = clearAddressButton;
        this.addressStatusView = addressStatusView;
        this.otherAmountTitle = otherAmountTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes get no LayoutParams from a
     * parent, and the result is not attached anywhere.
     */
    public static PayOutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    public static PayOutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so that LayoutInflater returns the inflated root itself, not the parent;
        // parent is still used to build LayoutParams for the root.
        View root = inflater.inflate(R.layout.pay_out, parent, false);
        // Attaching here, after inflation, has the same effect as inflating with attachToRoot
        // true, but it keeps root pointing at the inflated view for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be non-null: the first lookup and the error path both call methods on it.
     */
    public static PayOutBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so when a lookup fails and breaks out, id names
        // exactly that view; later views are not checked.
        missingId: {
            id = R.id.tvWithdrawCurrency;
            // findChildViewById returns null when no view below the root carries the id; a view
            // with the id but a different class fails the assignment cast instead.
            TextView tvWithdrawCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawCurrency == null) {
                // Example: if tvWithdrawCurrency is found and withdrawWarnLimitAmount is not, id
                // is R.id.withdrawWarnLimitAmount here and the message names that view.
                break missingId;
            }
            id = R.id.withdrawWarnLimitAmount;
            TextView withdrawWarnLimitAmount = ViewBindings.findChildViewById(rootView, id);
            if (withdrawWarnLimitAmount == null) {
                break missingId;
            }
            id = R.id.withdrawWarnLimitTimes;
            TextView withdrawWarnLimitTimes = ViewBindings.findChildViewById(rootView, id);
            if (withdrawWarnLimitTimes == null) {
                break missingId;
            }
            id = R.id.etWithdraw;
            EditText etWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (etWithdraw == null) {
                break missingId;
            }
            id = R.id.tvAvailableAmount;
            AppCompatTextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableAmount == null) {
                break missingId;
            }
            id = R.id.tvWithdrawAmount;
            AppCompatTextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawAmount == null) {
                break missingId;
            }
            id = R.id.payOutToolbar;
            BaseToolbar payOutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (payOutToolbar == null) {
                break missingId;
            }
            id = R.id.ivClearAddress;
            ImageView ivClearAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivClearAddress == null) {
                break missingId;
            }
            id = R.id.etAddress;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }
            id = R.id.ivSwitchWithMode;
            ImageView ivSwitchWithMode = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchWithMode == null) {
                break missingId;
            }
            id = R.id.tvWithdrawAmountTitle;
            TextView tvWithdrawAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawAmountTitle == null) {
                break missingId;
            }
            id = R.id.addAccountScan;
            View addAccountScan = ViewBindings.findChildViewById(rootView, id);
            if (addAccountScan == null) {
                break missingId;
            }
            id = R.id.verifySubmit;
            View verifySubmit = ViewBindings.findChildViewById(rootView, id);
            if (verifySubmit == null) {
                break missingId;
            }
            id = R.id.addAccountContact;
            View addAccountContact = ViewBindings.findChildViewById(rootView, id);
            if (addAccountContact == null) {
                break missingId;
            }
            id = R.id.clWithdrawNetwork;
            ConstraintLayout clWithdrawNetwork = ViewBindings.findChildViewById(rootView, id);
            if (clWithdrawNetwork == null) {
                break missingId;
            }
            id = R.id.tvWithdrawAll;
            TextView tvWithdrawAll = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawAll == null) {
                break missingId;
            }
            id = R.id.tvWithdraw;
            TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }
            id = R.id.tvWithdrawNetwork;
            TextView tvWithdrawNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawNetwork == null) {
                break missingId;
            }
            id = R.id.tvWithdrawAmountError;
            TextView tvWithdrawAmountError = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawAmountError == null) {
                break missingId;
            }
            // Plain View types such as this one only need the id to exist; they are never subject
            // to a class mismatch.
            id = R.id.networkDivider;
            View networkDivider = ViewBindings.findChildViewById(rootView, id);
            if (networkDivider == null) {
                break missingId;
            }
            id = R.id.tvWithdrawAddressError;
            TextView tvWithdrawAddressError = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawAddressError == null) {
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
            id = R.id.addressStatusLoading;
            View addressStatusLoading = ViewBindings.findChildViewById(rootView, id);
            if (addressStatusLoading == null) {
                break missingId;
            }
            id = R.id.addressStatus;
            TextView addressStatus = ViewBindings.findChildViewById(rootView, id);
            if (addressStatus == null) {
                break missingId;
            }
            // If both etAddress and addressInput were absent, the break at etAddress would be
            // reached first, so the message would name etAddress.
            id = R.id.addressInput;
            EditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }
            id = R.id.amountErrorText;
            TextView amountErrorText = ViewBindings.findChildViewById(rootView, id);
            if (amountErrorText == null) {
                break missingId;
            }
            id = R.id.amountHint;
            TextView amountHint = ViewBindings.findChildViewById(rootView, id);
            if (amountHint == null) {
                break missingId;
            }
            // Required like every other lookup: a layout variant without this id cannot be bound
            // at all.
            id = R.id.amountInput;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            id = R.id.addressErrorText;
            TextView addressErrorText = ViewBindings.findChildViewById(rootView, id);
            if (addressErrorText == null) {
                break missingId;
            }
            id = R.id.scanButton;
            Button scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }
            id = R.id.selectAccountButton;
            Button selectAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (selectAccountButton == null) {
                break missingId;
            }
            id = R.id.clearAddressButton;
            Button clearAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (clearAddressButton == null) {
                break missingId;
            }
            id = R.id.addressStatusView;
            View addressStatusView = ViewBindings.findChildViewById(rootView, id);
            if (addressStatusView == null) {
                break missingId;
            }
            // Last check; once it passes, every local is non-null.
            id = R.id.otherAmountTitle;
            TextView otherAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (otherAmountTitle == null) {
                break missingId;
            }
            // The arguments follow the constructor's parameter order exactly; swapping two of the
            // same type, such as two TextViews, would compile and silently swap the fields.
            return new PayOutBinding(rootView, tvWithdrawCurrency, withdrawWarnLimitAmount, withdrawWarnLimitTimes, etWithdraw, tvAvailableAmount, tvWithdrawAmount, payOutToolbar, ivClearAddress, etAddress, ivSwitchWithMode, tvWithdrawAmountTitle, addAccountScan, verifySubmit, addAccountContact, clWithdrawNetwork, tvWithdrawAll, tvWithdraw, tvWithdrawNetwork, tvWithdrawAmountError, networkDivider, tvWithdrawAddressError, tvPlatformGasDetail, tvPlatformGas, addressStatusLoading, addressStatus, addressInput, amountErrorText, amountHint, amountInput, addressErrorText, scanButton, selectAccountButton, clearAddressButton, addressStatusView, otherAmountTitle);
        }
        // Reached only by a break, so id is the first missing view's id. getResourceName yields a
        // name of the form package:id/entry, and throws Resources.NotFoundException if the id has
        // no name.
        String resourceName = rootView.getResources().getResourceName(id);
        // A NullPointerException carries the message, so callers catching it see which view was
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
