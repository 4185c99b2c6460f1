/*
 * Binds a ConstraintLayout root that holds one LottieAnimationView, exposed as singleImage. bind
 * looks up the child and throws a NullPointerException with the child's resource name if it is
 * absent; otherwise it casts the root and returns the binding.
 */
package app.moments.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import orzs.faawt.ckj_20260322175801.R;

public final class MomentsSingleImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LottieAnimationView singleImage;

  public MomentsSingleImageBinding(ConstraintLayout rootView, LottieAnimationView singleImage) {
    this.rootView = rootView;
    this.singleImage = singleImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MomentsSingleImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_moments_single_image;
      LottieAnimationView ivMomentsSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentsSingleImage == null) {
        break missingId;
      }

      // The cast comes after the lookup, so the missing-child error takes precedence over a
      // ClassCastException.
      ConstraintLayout rootLayout = ((ConstraintLayout) rootView);

      return new MomentsSingleImageBinding(rootLayout, ivMomentsSingleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
