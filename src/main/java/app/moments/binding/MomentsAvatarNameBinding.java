/*
 * Binds a header layout rooted at a ConstraintLayout that holds an avatar image and name and time
 * texts. bind looks up the three children in order and throws a NullPointerException naming the
 * first absent ID. On success the same root object is stored twice, once as rootView and once as
 * content, so both fields refer to one view.
 */
package app.moments.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class MomentsAvatarNameBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView avatar;

  public final ConstraintLayout content;

  public final AppCompatTextView name;

  public final AppCompatTextView time;

  public MomentsAvatarNameBinding(ConstraintLayout rootView, AppCompatImageView avatar,
      ConstraintLayout content, AppCompatTextView name, AppCompatTextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.name = name;
    this.time = time;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MomentsAvatarNameBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_moments_avatar;
      AppCompatImageView ivMomentsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentsAvatar == null) {
        break missingId;
      }

      // The cast comes after the avatar check but before the name and time checks. A missing
      // avatar is therefore reported as a missing ID even when the root is of the wrong type.
      ConstraintLayout mainLayout = ((ConstraintLayout) rootView);

      id = R.id.tv_moments_name;
      AppCompatTextView tvMomentsName = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentsName == null) {
        break missingId;
      }

      id = R.id.tv_moments_time;
      AppCompatTextView tvMomentsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentsTime == null) {
        break missingId;
      }

      // mainLayout is passed for both rootView and content, so a change made through either field
      // affects the same view.
      return new MomentsAvatarNameBinding(mainLayout, ivMomentsAvatar, mainLayout,
          tvMomentsName, tvMomentsTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
