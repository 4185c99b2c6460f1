/*
 * Binds a likes row rooted at a ConstraintLayout and exposes a divider View and a likes text. bind
 * requires an AppCompatImageView, the divider and the text, in that order; the image is checked
 * but not stored. The first missing ID becomes the NullPointerException message, and the root is
 * cast partway through the checks.
 */
package app.moments.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class MomentsLikesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final AppCompatTextView likes;

  public MomentsLikesBinding(ConstraintLayout rootView, View divider, AppCompatTextView likes) {
    this.rootView = rootView;
    this.divider = divider;
    this.likes = likes;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MomentsLikesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_moments_likes;
      AppCompatImageView ivMomentsLikes = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentsLikes == null) {
        break missingId;
      }

      id = R.id.likes_divider;
      View likesDivider = ViewBindings.findChildViewById(rootView, id);
      if (likesDivider == null) {
        break missingId;
      }

      // The cast runs after the image and divider checks. If the root is not a ConstraintLayout
      // and the likes text is also absent, callers see the ClassCastException rather than the
      // missing-ID error.
      ConstraintLayout llMomentsLikes = ((ConstraintLayout) rootView);

      id = R.id.tv_moments_likes;
      AppCompatTextView tvMomentsLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentsLikes == null) {
        break missingId;
      }

      return new MomentsLikesBinding(llMomentsLikes, likesDivider, tvMomentsLikes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
