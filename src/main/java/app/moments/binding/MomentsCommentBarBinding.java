/*
 * Binds a bar layout rooted at a LinearLayout and exposes three of its children: the like icon,
 * the delete container and the like text. bind requires seven children in total, checked in a
 * fixed order inside a labelled block, and any missing one ends the method with a
 * NullPointerException naming that ID. The other four views it finds are checked for presence only
 * and are not kept in the binding.
 */
package app.moments.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class MomentsCommentBarBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView likeIcon;

  public final LinearLayout deleteLayout;

  public final AppCompatTextView likeText;

  public MomentsCommentBarBinding(LinearLayout rootView, AppCompatImageView likeIcon,
      LinearLayout deleteLayout, AppCompatTextView likeText) {
    this.rootView = rootView;
    this.likeIcon = likeIcon;
    this.deleteLayout = deleteLayout;
    this.likeText = likeText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookup order decides which error is reported. For example, with the comment and delete
   * icons present but the like icon absent, id holds iv_moments_like at the break and that name
   * appears in the message.
   */
  public static MomentsCommentBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_moments_comment;
      AppCompatImageView ivMomentsComment = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentsComment == null) {
        break missingId;
      }

      id = R.id.iv_moments_delete;
      AppCompatImageView ivMomentsDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentsDelete == null) {
        break missingId;
      }

      id = R.id.iv_moments_like;
      AppCompatImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.ll_moments_comment;
      LinearLayout llMomentsComment = ViewBindings.findChildViewById(rootView, id);
      if (llMomentsComment == null) {
        break missingId;
      }

      id = R.id.ll_moments_delete;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.ll_moments_likes;
      LinearLayout llMomentsLikes = ViewBindings.findChildViewById(rootView, id);
      if (llMomentsLikes == null) {
        break missingId;
      }

      id = R.id.tv_moments_like;
      AppCompatTextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed, so any missing
      // child is reported before a ClassCastException for a root of another type.
      return new MomentsCommentBarBinding((LinearLayout) rootView, likeIcon, deleteLayout,
          likeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
