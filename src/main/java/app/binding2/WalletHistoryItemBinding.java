/*
 * Binds a wallet history row. bind runs four lookups, amount, currency name, status and time,
 * inside a labeled block; the first null breaks out, and the code after the block turns the last
 * ID tried into an error. If all four are found it returns a binding over the ConstraintLayout
 * root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 钱包·历史记录
 */
public final class WalletHistoryItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView walletHistoryAmount;

  /**
   * 名字
   */
  public final TextView walletHistoryCurrencyName;

  /**
   * 状态
   */
  public final TextView walletHistoryStatus;

  /**
   * 时间
   */
  public final TextView walletHistoryTime;

  public WalletHistoryItemBinding(
    ConstraintLayout rootView,

    TextView walletHistoryAmount,

    TextView walletHistoryCurrencyName,

    TextView walletHistoryStatus,

    TextView walletHistoryTime
  ) {
    this.rootView = rootView;
    this.walletHistoryAmount = walletHistoryAmount;
    this.walletHistoryCurrencyName = walletHistoryCurrencyName;
    this.walletHistoryStatus = walletHistoryStatus;
    this.walletHistoryTime = walletHistoryTime;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WalletHistoryItemBinding bind(
    View rootView
  ) {
    // Declared outside the block so the failure path after it can read the ID that was being
    // searched for.
    int id;
    // Any break from this block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.wallet_history_amount;
      TextView walletHistoryAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletHistoryAmount == null) {
        break missingId;
      }

      id = R.id.wallet_history_currency_name;
      TextView walletHistoryCurrencyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletHistoryCurrencyName == null) {
        break missingId;
      }

      id = R.id.wallet_history_status;
      TextView walletHistoryStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletHistoryStatus == null) {
        break missingId;
      }

      id = R.id.wallet_history_time;
      TextView walletHistoryTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletHistoryTime == null) {
        break missingId;
      }
      // The cast happens only once every child is present, so a wrong root type surfaces after the
      // ID checks.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new WalletHistoryItemBinding(rootLayout, walletHistoryAmount,
          walletHistoryCurrencyName, walletHistoryStatus, walletHistoryTime);
    }
    // Example: amount and currency name found, status null, so id still holds the status ID and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
