/*
 * Binds an entry row rooted at a ConstraintLayout and exposes an unread badge text plus avatar and
 * badge images. bind casts the root first, then requires five children in order: a TextView, an
 * arrow ImageView, the badge text and the two images. The first two are checked but not stored.
 * The labelled block ends early on the first null lookup, and the ID still held in id becomes the
 * NullPointerException message.
 */
package app.moments.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class MomentsUnreadBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView unreadBadge;

  public final ImageView avatar;

  public final ImageView badge;

  public MomentsUnreadBinding(ConstraintLayout rootView, AppCompatTextView unreadBadge,
      ImageView avatar, ImageView badge) {
    this.rootView = rootView;
    this.unreadBadge = unreadBadge;
    this.avatar = avatar;
    this.badge = badge;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MomentsUnreadBinding bind(View rootView) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when children are missing.
    ConstraintLayout rootLayout = ((ConstraintLayout) rootView);

    int id;
    missingId: {
      id = R.id.item_moments;
      TextView itemMoments = ViewBindings.findChildViewById(rootView, id);
      if (itemMoments == null) {
        break missingId;
      }

      id = R.id.item_moments_arrow;
      ImageView itemMomentsArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentsArrow == null) {
        break missingId;
      }

      id = R.id.item_moments_unread_badge;
      AppCompatTextView itemMomentsUnreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentsUnreadBadge == null) {
        break missingId;
      }

      id = R.id.iv_moments_post_avatar;
      ImageView ivMomentsPostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentsPostAvatar == null) {
        break missingId;
      }

      id = R.id.iv_moments_post_badge;
      ImageView ivMomentsPostBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentsPostBadge == null) {
        break missingId;
      }

      // unreadBadge, avatar and badge come from the third, fourth and fifth lookups; the first two
      // found views are dropped here.
      return new MomentsUnreadBinding(rootLayout, itemMomentsUnreadBadge,
          ivMomentsPostAvatar, ivMomentsPostBadge);
    }
    // Example: if item_moments and item_moments_arrow exist but item_moments_unread_badge does
    // not, the message ends in item_moments_unread_badge and the two image lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
