/*
 * Binds a state indicator rooted at a ConstraintLayout, made of an icon and a text. bind checks
 * the icon, casts the root, then checks the text. The first missing child ends in a
 * NullPointerException naming its ID.
 */
package app.moments.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class MomentsPostStateBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView stateIcon;

  public final AppCompatTextView stateText;

  public MomentsPostStateBinding(ConstraintLayout rootView, AppCompatImageView stateIcon,
      AppCompatTextView stateText) {
    this.rootView = rootView;
    this.stateIcon = stateIcon;
    this.stateText = stateText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MomentsPostStateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_post_state;
      AppCompatImageView ivPostState = ViewBindings.findChildViewById(rootView, id);
      if (ivPostState == null) {
        break missingId;
      }

      // Because the cast sits between the two lookups, a missing icon is reported as a missing ID
      // even when the root has the wrong type. A missing text is reported only after the cast has
      // succeeded.
      ConstraintLayout llMomentsPostState = ((ConstraintLayout) rootView);

      id = R.id.tv_post_state;
      AppCompatTextView tvPostState = ViewBindings.findChildViewById(rootView, id);
      if (tvPostState == null) {
        break missingId;
      }

      return new MomentsPostStateBinding(llMomentsPostState, ivPostState, tvPostState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
