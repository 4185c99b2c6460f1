/*
 * Binds a chain list item whose root ConstraintLayout also serves as the walletItemChainName
 * field. bind casts the root first, then looks up five TextView children, charge time, minimum
 * amount, name text, pause and service amount, leaving a labeled block at the first missing one
 * and throwing with its resource name. On success it passes the views to a constructor whose
 * parameter order differs from the field declaration order.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletItemChainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView walletItemChainChargeTime;

  /**
   * 最低
   */
  public final TextView walletItemChainMinAmount;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  public final ConstraintLayout walletItemChainName;

  public final TextView walletItemChainNameText;

  public final TextView walletItemChainPause;

  /**
   * 手续费
   */
  public final TextView walletItemChainServiceAmount;

  /**
   * Parameter order is root, name layout, then the five text views; call sites must match it
   * because most parameters share the type TextView and a swap would still compile.
   */
  public WalletItemChainBinding(
    ConstraintLayout rootView,

    ConstraintLayout walletItemChainName,

    TextView walletItemChainChargeTime,

    TextView walletItemChainMinAmount,

    TextView walletItemChainNameText,

    TextView walletItemChainPause,

    TextView walletItemChainServiceAmount
  ) {
    this.rootView = rootView;
    this.walletItemChainChargeTime = walletItemChainChargeTime;
    this.walletItemChainMinAmount = walletItemChainMinAmount;
    this.walletItemChainName = walletItemChainName;
    this.walletItemChainNameText = walletItemChainNameText;
    this.walletItemChainPause = walletItemChainPause;
    this.walletItemChainServiceAmount = walletItemChainServiceAmount;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WalletItemChainBinding bind(
    View rootView
  ) {
    // Left unassigned at declaration; every break follows an assignment, so the throw below always
    // reads a set value.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if all children exist.
      ConstraintLayout walletItemChainName = (ConstraintLayout) rootView;

      id = R.id.wallet_item_chain_charge_time;
      TextView walletItemChainChargeTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletItemChainChargeTime == null) {
        break missingId;
      }

      id = R.id.wallet_item_chain_min_amount;
      TextView walletItemChainMinAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletItemChainMinAmount == null) {
        break missingId;
      }

      id = R.id.wallet_item_chain_name_text;
      TextView walletItemChainNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletItemChainNameText == null) {
        break missingId;
      }

      id = R.id.wallet_item_chain_pause;
      TextView walletItemChainPause = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletItemChainPause == null) {
        break missingId;
      }

      id = R.id.wallet_item_chain_service_amount;
      TextView walletItemChainServiceAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletItemChainServiceAmount == null) {
        break missingId;
      }

      return new WalletItemChainBinding((ConstraintLayout) rootView, walletItemChainName,
          walletItemChainChargeTime, walletItemChainMinAmount, walletItemChainNameText,
          walletItemChainPause, walletItemChainServiceAmount);
    }
    // Reached only via break; for example a missing pause view leaves id at the pause ID, which is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
