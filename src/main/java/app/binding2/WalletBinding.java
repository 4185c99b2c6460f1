package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import orzs.faawt.ckj_20260322175801.R;

import s4.b_2;
import s4.c_2;

public final class WalletBinding implements b_2 {
  public final LinearLayout rootView;

  /**
   * 余额
   */
  public final TextView walletHeaderBalance;

  public final LinearLayout walletTransactions;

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

  /**
   * Checks seven children in order and throws at the first one missing, naming its resource.
   */
  public static WalletBinding bind(
    View rootView
  ) {
    // The id variable is updated before each lookup, so the message names the view that failed.
    int id = 0;
    id = R.id.wallet_charge;

    // The charge view is checked but not stored in the binding.
    LinearLayout walletCharge = (LinearLayout) c_2.a(rootView, R.id.wallet_charge);
    if (walletCharge == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_header_balance;

    TextView walletHeaderBalance = (TextView) c_2.a(rootView, R.id.wallet_header_balance);
    if (walletHeaderBalance == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_header_balance_layout;

    // The balance layout is checked but not stored in the binding.
    LinearLayout walletHeaderBalanceLayout = (LinearLayout) c_2.a(rootView, R.id.wallet_header_balance_layout);
    if (walletHeaderBalanceLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_top_up;

    // The top-up and transfer views are checked but not stored in the binding.
    LinearLayout walletTopUp = (LinearLayout) c_2.a(rootView, R.id.wallet_top_up);
    if (walletTopUp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_transactions;

    LinearLayout walletTransactions = (LinearLayout) c_2.a(rootView, R.id.wallet_transactions);
    if (walletTransactions == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_transactions_divider;

    // The divider is kept as a plain View, so any view type is accepted.
    View walletTransactionsDivider = c_2.a(rootView, R.id.wallet_transactions_divider);
    if (walletTransactionsDivider == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_transfer;

    LinearLayout walletTransfer = (LinearLayout) c_2.a(rootView, R.id.wallet_transfer);
    if (walletTransfer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only the balance, the transaction list and the divider are kept; the root must be a
    // LinearLayout.
    return new WalletBinding((LinearLayout) rootView, walletHeaderBalance, walletTransactions,
      walletTransactionsDivider);
  }
}
