/*
 * Binds a FrameLayout holding one security tips TextView; bind looks the child up, throws
 * NullPointerException with its resource name if absent, and returns a binding over root and
 * child.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletSecurityTipsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView walletHeaderSecurityTips;

  public WalletSecurityTipsBinding(
    FrameLayout rootView,

    TextView walletHeaderSecurityTips
  ) {
    this.rootView = rootView;
    this.walletHeaderSecurityTips = walletHeaderSecurityTips;
  }

  @Override
  public final View getRoot() {
    // Returns the FrameLayout root given to bind.
    return rootView;
  }

  public static WalletSecurityTipsBinding bind(
    View rootView
  ) {
    int id = 0;
    id = R.id.wallet_header_security_tips;

    TextView walletHeaderSecurityTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.wallet_header_security_tips);
    if (walletHeaderSecurityTips == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout; with a single lookup, the error path can only name the tips
    // ID.
    return new WalletSecurityTipsBinding((FrameLayout) rootView, walletHeaderSecurityTips);
  }
}
