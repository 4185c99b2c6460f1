/*
 * Binds a ConstraintLayout root to a divider and six AppCompatTextViews: address detail, amount,
 * count detail, currency, gas detail and network detail. bind looks up fourteen children in a
 * fixed order and succeeds only when every one is present. It keeps seven of them; the address,
 * count, gas and network views without the detail suffix, the tips, the title and withdraw_submit
 * are only checked to exist. The first absent child stops the lookups and is named in the thrown
 * NullPointerException.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class WithdrawConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvWithdrawConfirmAddressDetail;

  @NonNull
  public final AppCompatTextView tvWithdrawConfirmAmount;

  @NonNull
  public final AppCompatTextView tvWithdrawConfirmCountDetail;

  @NonNull
  public final AppCompatTextView tvWithdrawConfirmCurrency;

  @NonNull
  public final AppCompatTextView tvWithdrawConfirmGasDetail;

  @NonNull
  public final AppCompatTextView tvWithdrawConfirmNetworkDetail;

  public WithdrawConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView tvWithdrawConfirmAddressDetail,
      @NonNull AppCompatTextView tvWithdrawConfirmAmount,
      @NonNull AppCompatTextView tvWithdrawConfirmCountDetail,
      @NonNull AppCompatTextView tvWithdrawConfirmCurrency,
      @NonNull AppCompatTextView tvWithdrawConfirmGasDetail,
      @NonNull AppCompatTextView tvWithdrawConfirmNetworkDetail) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvWithdrawConfirmAddressDetail = tvWithdrawConfirmAddressDetail;
    this.tvWithdrawConfirmAmount = tvWithdrawConfirmAmount;
    this.tvWithdrawConfirmCountDetail = tvWithdrawConfirmCountDetail;
    this.tvWithdrawConfirmCurrency = tvWithdrawConfirmCurrency;
    this.tvWithdrawConfirmGasDetail = tvWithdrawConfirmGasDetail;
    this.tvWithdrawConfirmNetworkDetail = tvWithdrawConfirmNetworkDetail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup below sets id first and breaks on null. A break thus always leaves id on the
    // child that was not found.
    missingId: {
      // The divider is typed as a plain View, so any view class under this id is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This view must exist for bind to succeed, but its reference is dropped once bind returns.
      id = R.id.tv_withdraw_confirm_address;
      AppCompatTextView tvWithdrawConfirmAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmAddress == null) {
        break missingId;
      }

      // Kept as tvWithdrawConfirmAddressDetail. The same id-then-null-check step repeats for each
      // child that follows.
      id = R.id.tv_withdraw_confirm_address_detail;
      AppCompatTextView tvWithdrawConfirmAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_confirm_amount;
      AppCompatTextView tvWithdrawConfirmAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmAmount == null) {
        break missingId;
      }

      // Like the address view, the count view is required but not stored.
      id = R.id.tv_withdraw_confirm_count;
      AppCompatTextView tvWithdrawConfirmCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmCount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_confirm_count_detail;
      AppCompatTextView tvWithdrawConfirmCountDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmCountDetail == null) {
        break missingId;
      }

      // Kept as tvWithdrawConfirmCurrency. It is looked up only after the amount, count and count
      // detail views are all found.
      id = R.id.tv_withdraw_confirm_currency;
      AppCompatTextView tvWithdrawConfirmCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmCurrency == null) {
        break missingId;
      }

      // Required but not stored, like the other views without the detail suffix.
      id = R.id.tv_withdraw_confirm_gas;
      AppCompatTextView tvWithdrawConfirmGas = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmGas == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_confirm_gas_detail;
      AppCompatTextView tvWithdrawConfirmGasDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmGasDetail == null) {
        break missingId;
      }

      // Checked for presence only. Its detail counterpart, looked up next, is the one kept.
      id = R.id.tv_withdraw_confirm_network;
      AppCompatTextView tvWithdrawConfirmNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmNetwork == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_confirm_network_detail;
      AppCompatTextView tvWithdrawConfirmNetworkDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmNetworkDetail == null) {
        break missingId;
      }

      // Tips and title are the last two text views checked. Neither becomes a field.
      id = R.id.tv_withdraw_confirm_tips;
      AppCompatTextView tvWithdrawConfirmTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmTips == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_confirm_title;
      AppCompatTextView tvWithdrawConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawConfirmTitle == null) {
        break missingId;
      }

      // A plain TextView, unlike the others. Its absence still blocks binding even though the
      // binding never holds it.
      id = R.id.withdraw_submit;
      TextView withdrawSubmit = ViewBindings.findChildViewById(rootView, id);
      if (withdrawSubmit == null) {
        break missingId;
      }

      // Only the seven stored views go to the constructor, in its order. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new WithdrawConfirmBinding((ConstraintLayout) rootView, divider,
          tvWithdrawConfirmAddressDetail, tvWithdrawConfirmAmount, tvWithdrawConfirmCountDetail,
          tvWithdrawConfirmCurrency, tvWithdrawConfirmGasDetail, tvWithdrawConfirmNetworkDetail);
    }
    // For example, if everything through gas detail is found but the network view is missing, id
    // holds R.id.tv_withdraw_confirm_network and the remaining four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
