/*
 * Binds the wallet screen layout. bind checks seven children under a LinearLayout root in order,
 * charge, header balance, balance layout, top-up, transactions list, transactions divider and
 * transfer, throwing NullPointerException naming the first absent one. Only the balance text, the
 * transactions container and its divider are stored in fields; the other four children must exist
 * for bind to succeed but are not kept in the binding.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * 余额
   */
  public final TextView walletHeaderBalance;

  /**
   * Container for transaction rows, found by the wallet_transactions ID.
   */
  public final LinearLayout walletTransactions;

  /**
   * Stored as a plain View, so its lookup needs no cast.
   */
  public final View walletTransactionsDivider;

  public WalletBinding(
    LinearLayout rootView,

    TextView walletHeaderBalance,

    LinearLayout walletTransactions,

    View walletTransactionsDivider
  ) {
    this.rootView = rootView;
    this.walletHeaderBalance = walletHeaderBalance;
    this.walletTransactions = walletTransactions;
    this.walletTransactionsDivider = walletTransactionsDivider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WalletBinding bind(
    View rootView
  ) {
    // id holds the ID of the lookup in progress so that the thrown message names that child, for
    // example the top-up ID when the first three were found.
    int id = 0;
    id = R.id.wallet_charge;

    // A missing view here ends bind with NullPointerException, and a view that is not a
    // LinearLayout ends it with ClassCastException, before any binding is built.
    LinearLayout walletCharge = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wallet_charge);
    if (walletCharge == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_header_balance;

    // The balance text is the only TextView among the seven lookups.
    TextView walletHeaderBalance = (TextView) ViewBindings.findChildViewById(rootView, R.id.wallet_header_balance);
    if (walletHeaderBalance == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_header_balance_layout;

    LinearLayout walletHeaderBalanceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wallet_header_balance_layout);
    if (walletHeaderBalanceLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_top_up;

    LinearLayout walletTopUp = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wallet_top_up);
    if (walletTopUp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_transactions;

    // Kept in walletTransactions; the view must be a LinearLayout or the cast throws.
    LinearLayout walletTransactions = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wallet_transactions);
    if (walletTransactions == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_transactions_divider;

    View walletTransactionsDivider = ViewBindings.findChildViewById(rootView, R.id.wallet_transactions_divider);
    if (walletTransactionsDivider == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_transfer;

    LinearLayout walletTransfer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wallet_transfer);
    if (walletTransfer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Arguments follow the constructor's order: root, balance text, transactions container,
    // divider.
    return new WalletBinding((LinearLayout) rootView, walletHeaderBalance, walletTransactions,
      walletTransactionsDivider);
  }
}
