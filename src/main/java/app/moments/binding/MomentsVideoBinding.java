/*
 * Binds a video cell rooted at a ConstraintLayout, with a play icon image and a
 * LottieAnimationView for the video. bind looks up the play icon and then the video view, each by
 * its own ID, and throws a NullPointerException naming the first one missing. Only when both are
 * found does it cast the root and build the binding.
 */
package app.moments.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import orzs.faawt.ckj_20260322175801.R;

public final class MomentsVideoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView playIcon;

  public final LottieAnimationView video;

  public MomentsVideoBinding(ConstraintLayout rootView, AppCompatImageView playIcon,
      LottieAnimationView video) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.video = video;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MomentsVideoBinding bind(View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, id still holds its ID at the break, and the video view is
      // never searched for.
      id = R.id.iv_conversation_video_play;
      AppCompatImageView ivConversationVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_moments_video;
      LottieAnimationView ivMomentsVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentsVideo == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = ((ConstraintLayout) rootView);

      return new MomentsVideoBinding(rootLayout, ivConversationVideoPlay, ivMomentsVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
