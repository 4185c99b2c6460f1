/*
 * Binds a ConstraintLayout-rooted row that holds a divider View and a more-comment text. bind
 * looks up the divider and then the text, and returns a binding only when both exist. Otherwise
 * the ID held at the break becomes the NullPointerException message.
 */
package app.moments.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class MomentsMoreCommentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final AppCompatTextView moreComment;

  public MomentsMoreCommentBinding(ConstraintLayout rootView, View divider,
      AppCompatTextView moreComment) {
    this.rootView = rootView;
    this.divider = divider;
    this.moreComment = moreComment;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MomentsMoreCommentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.more_comment_divider;
      View moreCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreCommentDivider == null) {
        break missingId;
      }

      id = R.id.tv_more_comment;
      AppCompatTextView tvMoreComment = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreComment == null) {
        break missingId;
      }

      // The root is cast after both lookups, so when the root has the wrong type and a child is
      // missing, the missing-ID error is thrown first.
      return new MomentsMoreCommentBinding((ConstraintLayout) rootView, moreCommentDivider,
          tvMoreComment);
    }
    // Example: with the divider present and the text absent, the message ends in tv_more_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
