/*
 * Binds a wallet asset row: bind walks five required children under a ConstraintLayout root in a
 * fixed order, avatar, balance, end layout, name, origin, and throws NullPointerException naming
 * the first one it cannot find. Only when all five are present does it build the binding, whose
 * final fields then hold direct references so callers need no further lookups. getRoot returns the
 * root passed to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 钱包资产
 */
public final class WalletAssetBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final ImageView walletAssetAvatar;

  /**
   * 余额
   */
  public final TextView walletAssetBalance;

  public final ConstraintLayout walletAssetEndLayout;

  public final TextView walletAssetName;

  public final TextView walletAssetOrigin;

  public WalletAssetBinding(
    ConstraintLayout rootView,

    ImageView walletAssetAvatar,

    TextView walletAssetBalance,

    ConstraintLayout walletAssetEndLayout,

    TextView walletAssetName,

    TextView walletAssetOrigin
  ) {
    this.rootView = rootView;
    this.walletAssetAvatar = walletAssetAvatar;
    this.walletAssetBalance = walletAssetBalance;
    this.walletAssetEndLayout = walletAssetEndLayout;
    this.walletAssetName = walletAssetName;
    this.walletAssetOrigin = walletAssetOrigin;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated asset row whose descendants carry these five IDs; each is
   * searched for beneath it.
   */
  public static WalletAssetBinding bind(
    View rootView
  ) {
    // id tracks the ID about to be looked up, so a failed lookup reports that child's resource
    // name, for example the balance ID when the avatar was found but the balance was not.
    int id = 0;
    id = R.id.wallet_asset_avatar;

    ImageView walletAssetAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.wallet_asset_avatar);
    if (walletAssetAvatar == null) {
      // getResourceName turns the numeric ID back into its package:type/entry form for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_asset_balance;

    TextView walletAssetBalance = (TextView) ViewBindings.findChildViewById(rootView, R.id.wallet_asset_balance);
    if (walletAssetBalance == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_asset_end_layout;

    // The end layout child is looked up and kept as the layout field.
    ConstraintLayout walletAssetEndLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.wallet_asset_end_layout);
    if (walletAssetEndLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This field therefore refers to the child with the end layout ID.
    id = R.id.wallet_asset_name;

    TextView walletAssetName = (TextView) ViewBindings.findChildViewById(rootView, R.id.wallet_asset_name);
    if (walletAssetName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_asset_origin;

    TextView walletAssetOrigin = (TextView) ViewBindings.findChildViewById(rootView, R.id.wallet_asset_origin);
    if (walletAssetOrigin == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException; every child
    // passed here has already been checked non-null.
    return new WalletAssetBinding((ConstraintLayout) rootView, walletAssetAvatar,
      walletAssetBalance, walletAssetEndLayout, walletAssetName, walletAssetOrigin);
  }
}
