/*
 * Binds an entry row rooted at a ConstraintLayout and exposes a title text and avatar and badge
 * images. bind casts the root first, then requires four children in order: the title, an arrow
 * image that is checked but not stored, the avatar and the badge. The first null lookup breaks out
 * of the labelled block, and the ID it left in id names the NullPointerException.
 */
package app.moments.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class OfficialAccountsItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView title;

  public final ImageView avatar;

  public final ImageView badge;

  public OfficialAccountsItemBinding(ConstraintLayout rootView, TextView title, ImageView avatar,
      ImageView badge) {
    this.rootView = rootView;
    this.title = title;
    this.avatar = avatar;
    this.badge = badge;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OfficialAccountsItemBinding bind(View rootView) {
    // The cast comes before any lookup, so a root of the wrong type throws ClassCastException even
    // if children are missing.
    ConstraintLayout rootLayout = ((ConstraintLayout) rootView);

    int id;
    missingId: {
      id = R.id.item_official_accounts;
      TextView itemOfficialAccounts = ViewBindings.findChildViewById(rootView, id);
      if (itemOfficialAccounts == null) {
        break missingId;
      }

      id = R.id.item_official_accounts_arrow;
      ImageView itemOfficialAccountsArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemOfficialAccountsArrow == null) {
        break missingId;
      }

      id = R.id.iv_official_accounts_post_avatar;
      ImageView ivOfficialAccountsPostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialAccountsPostAvatar == null) {
        break missingId;
      }

      id = R.id.iv_official_accounts_post_badge;
      ImageView ivOfficialAccountsPostBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialAccountsPostBadge == null) {
        break missingId;
      }

      // The arguments skip the arrow: title comes from the first lookup, avatar from the third and
      // badge from the fourth.
      return new OfficialAccountsItemBinding(rootLayout,
          itemOfficialAccounts, ivOfficialAccountsPostAvatar, ivOfficialAccountsPostBadge);
    }
    // Example: with the title found and the arrow missing, the message ends in
    // item_official_accounts_arrow, and the avatar and badge are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
