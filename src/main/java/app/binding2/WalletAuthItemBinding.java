/*
 * Binds an auth list item: bind looks up an icon ImageView and a title TextView beneath a
 * LinearLayout root, throws NullPointerException with the missing child's resource name if either
 * is absent, and otherwise returns a binding holding all three views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletAuthItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView walletAuthItemIcon;

  public final TextView walletAuthItemTitle;

  public WalletAuthItemBinding(
    LinearLayout rootView,

    ImageView walletAuthItemIcon,

    TextView walletAuthItemTitle
  ) {
    this.rootView = rootView;
    this.walletAuthItemIcon = walletAuthItemIcon;
    this.walletAuthItemTitle = walletAuthItemTitle;
  }

  @Override
  public final View getRoot() {
    // Returns the LinearLayout given to bind, typed as View.
    return rootView;
  }

  public static WalletAuthItemBinding bind(
    View rootView
  ) {
    // The icon is checked before the title, so when both are missing the message names the icon
    // ID.
    int id = 0;
    id = R.id.wallet_auth_item_icon;

    ImageView walletAuthItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.wallet_auth_item_icon);
    if (walletAuthItemIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.wallet_auth_item_title;

    TextView walletAuthItemTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.wallet_auth_item_title);
    if (walletAuthItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other type fails this cast after both lookups succeed.
    return new WalletAuthItemBinding((LinearLayout) rootView, walletAuthItemIcon,
      walletAuthItemTitle);
  }
}
