/*
 * Binds the asset header: bind fetches a divider, an avatar image and a CommonItemView name row
 * under a ConstraintLayout root, stopping with NullPointerException at the first one absent, then
 * stores root and children in final fields that getRoot and callers read.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.base.widget.CommonItemView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletAssetHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so the divider lookup needs no cast.
   */
  public final View walletAssetDivider;

  public final ImageView walletAssetHeaderAvatar;

  public final CommonItemView walletAssetHeaderName;

  public WalletAssetHeaderBinding(
    ConstraintLayout rootView,

    View walletAssetDivider,

    ImageView walletAssetHeaderAvatar,

    CommonItemView walletAssetHeaderName
  ) {
    this.rootView = rootView;
    this.walletAssetDivider = walletAssetDivider;
    this.walletAssetHeaderAvatar = walletAssetHeaderAvatar;
    this.walletAssetHeaderName = walletAssetHeaderName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WalletAssetHeaderBinding bind(
    View rootView
  ) {
    // id is updated before every lookup so that a failure names the child just searched for rather
    // than an earlier one.
    int id = 0;
    id = R.id.wallet_asset_divider;

    View walletAssetDivider = ViewBindings.findChildViewById(rootView, R.id.wallet_asset_divider);
    if (walletAssetDivider == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_asset_header_avatar;

    ImageView walletAssetHeaderAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.wallet_asset_header_avatar);
    if (walletAssetHeaderAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_asset_header_name;

    // The child with this ID must be a CommonItemView; another view type throws
    // ClassCastException.
    CommonItemView walletAssetHeaderName = (CommonItemView) ViewBindings.findChildViewById(rootView, R.id.wallet_asset_header_name);
    if (walletAssetHeaderName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout only after all three children are found.
    return new WalletAssetHeaderBinding((ConstraintLayout) rootView, walletAssetDivider,
      walletAssetHeaderAvatar, walletAssetHeaderName);
  }
}
