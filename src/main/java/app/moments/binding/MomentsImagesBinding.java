/*
 * Binds a row rooted at a LinearLayoutCompat that holds three LottieAnimationView children,
 * exposed as firstImage, secondImage and thirdImage. bind finds them in that order and returns a
 * binding only when all three exist. The first null lookup breaks out of the labelled block, and
 * the trailing code turns the ID still held in id into a NullPointerException message.
 */
package app.moments.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import orzs.faawt.ckj_20260322175801.R;

public final class MomentsImagesBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final LottieAnimationView firstImage;

  public final LottieAnimationView secondImage;

  public final LottieAnimationView thirdImage;

  public MomentsImagesBinding(LinearLayoutCompat rootView, LottieAnimationView firstImage,
      LottieAnimationView secondImage, LottieAnimationView thirdImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MomentsImagesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_moments_image_first;
      LottieAnimationView ivMomentsImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentsImageFirst == null) {
        break missingId;
      }

      id = R.id.iv_moments_image_second;
      LottieAnimationView ivMomentsImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentsImageSecond == null) {
        break missingId;
      }

      id = R.id.iv_moments_image_third;
      LottieAnimationView ivMomentsImageThird = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentsImageThird == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before any ClassCastException for a root of the wrong type.
      LinearLayoutCompat llMomentsImages = ((LinearLayoutCompat) rootView);

      return new MomentsImagesBinding(llMomentsImages, ivMomentsImageFirst,
          ivMomentsImageSecond, ivMomentsImageThird);
    }
    // Example: with the first and second images found but the third missing, the message ends with
    // iv_moments_image_third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
