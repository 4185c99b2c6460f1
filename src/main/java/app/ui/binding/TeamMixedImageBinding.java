/*
 * Binds a CardView and a Lottie image view inside a ConstraintLayout. bind checks the two ids in
 * order and throws with the resource name of the first missing one. When both exist, it casts the
 * root once and passes that same object as both the binding's root and its teamImageContainer
 * field, so those two fields always refer to one view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TeamMixedImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTeamMixedImage;

  @NonNull
  public final LottieAnimationView ivTeamMixedImage;

  @NonNull
  public final ConstraintLayout teamImageContainer;

  public TeamMixedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTeamMixedImage, @NonNull LottieAnimationView ivTeamMixedImage,
      @NonNull ConstraintLayout teamImageContainer) {
    this.rootView = rootView;
    this.cvTeamMixedImage = cvTeamMixedImage;
    this.ivTeamMixedImage = ivTeamMixedImage;
    this.teamImageContainer = teamImageContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMixedImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cv_team_mixed_image is searched first, so if both ids are missing, the error names this
      // one.
      id = R.id.cv_team_mixed_image;
      CardView cvTeamMixedImage = ViewBindings.findChildViewById(rootView, id);
      if (cvTeamMixedImage == null) {
        break missingId;
      }

      id = R.id.iv_team_mixed_image;
      LottieAnimationView ivTeamMixedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamMixedImage == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed, so a root of the wrong type that has both
      // children raises ClassCastException here.
      ConstraintLayout teamImageContainer = (ConstraintLayout) rootView;

      return new TeamMixedImageBinding(teamImageContainer, cvTeamMixedImage,
          ivTeamMixedImage, teamImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
