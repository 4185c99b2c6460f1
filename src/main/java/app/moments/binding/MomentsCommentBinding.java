/*
 * Binds a comment row rooted at a ConstraintLayout whose only required child is a
 * MomentsReplyTextView. bind casts the root first, then looks up the text view and throws a
 * NullPointerException with its resource name if it is absent.
 */
package app.moments.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.moments.widget.MomentsReplyTextView;

import orzs.faawt.ckj_20260322175801.R;

public final class MomentsCommentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MomentsReplyTextView comment;

  public MomentsCommentBinding(ConstraintLayout rootView, MomentsReplyTextView comment) {
    this.rootView = rootView;
    this.comment = comment;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Because the cast comes first, a root that is not a ConstraintLayout fails with
   * ClassCastException before the child is looked up. With a single ID, no labelled block is
   * needed.
   */
  public static MomentsCommentBinding bind(View rootView) {
    ConstraintLayout llMomentsComment = ((ConstraintLayout) rootView);

    int id = R.id.tv_moments_comment;
    MomentsReplyTextView tvMomentsComment = ViewBindings.findChildViewById(rootView, id);
    if (tvMomentsComment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MomentsCommentBinding(llMomentsComment, tvMomentsComment);
  }
}
