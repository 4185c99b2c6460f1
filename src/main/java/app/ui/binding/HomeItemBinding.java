/*
 * Binds the views of one home list row held in a ConstraintLayout. bind looks up eight child ids
 * in a fixed order and stops at the first that returns null, reporting its resource name in a
 * NullPointerException. Once all eight are found, it builds the binding and casts the root to
 * ConstraintLayout. The fields are public and final, so holders read them directly after a single
 * bind call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeItemAvatar;

  @NonNull
  public final TextView homeItemContent;

  @NonNull
  public final ImageView homeItemGroupCallState;

  @NonNull
  public final ImageView homeItemMute;

  @NonNull
  public final TextView homeItemName;

  @NonNull
  public final ConstraintLayout homeItemNewTagLayout;

  @NonNull
  public final LottieAnimationView homeItemState;

  @NonNull
  public final TextView homeItemTime;

  @NonNull
  public final AppCompatTextView homeItemTvBadge;

  /**
   * The constructor does no checks, so callers that skip bind must pass views that belong to the
   * same row.
   */
  public HomeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView homeItemAvatar,
      @NonNull TextView homeItemContent, @NonNull ImageView homeItemGroupCallState,
      @NonNull ImageView homeItemMute, @NonNull TextView homeItemName,
      @NonNull ConstraintLayout homeItemNewTagLayout, @NonNull LottieAnimationView homeItemState,
      @NonNull TextView homeItemTime, @NonNull AppCompatTextView homeItemTvBadge) {
    this.rootView = rootView;
    this.homeItemAvatar = homeItemAvatar;
    this.homeItemContent = homeItemContent;
    this.homeItemGroupCallState = homeItemGroupCallState;
    this.homeItemMute = homeItemMute;
    this.homeItemName = homeItemName;
    this.homeItemNewTagLayout = homeItemNewTagLayout;
    this.homeItemState = homeItemState;
    this.homeItemTime = homeItemTime;
    this.homeItemTvBadge = homeItemTvBadge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView is searched as a plain View and cast only after five lookups succeed. A root that is
   * not a ConstraintLayout but has those children therefore fails with ClassCastException partway
   * through.
   */
  @NonNull
  public static HomeItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the throw after the block can always name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.home_item_avatar;
      ImageView homeItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (homeItemAvatar == null) {
        break missingId;
      }

      id = R.id.home_item_content;
      TextView homeItemContent = ViewBindings.findChildViewById(rootView, id);
      if (homeItemContent == null) {
        break missingId;
      }

      id = R.id.home_item_group_call_state;
      ImageView homeItemGroupCallState = ViewBindings.findChildViewById(rootView, id);
      if (homeItemGroupCallState == null) {
        break missingId;
      }

      id = R.id.home_item_mute;
      ImageView homeItemMute = ViewBindings.findChildViewById(rootView, id);
      if (homeItemMute == null) {
        break missingId;
      }

      id = R.id.home_item_name;
      TextView homeItemName = ViewBindings.findChildViewById(rootView, id);
      if (homeItemName == null) {
        break missingId;
      }

      ConstraintLayout homeItemNewTagLayout = (ConstraintLayout) rootView;

      // Order matters only for the error. If both home_item_state and home_item_time are absent,
      // the message names home_item_state because it is searched first.
      id = R.id.home_item_state;
      LottieAnimationView homeItemState = ViewBindings.findChildViewById(rootView, id);
      if (homeItemState == null) {
        break missingId;
      }

      id = R.id.home_item_time;
      TextView homeItemTime = ViewBindings.findChildViewById(rootView, id);
      if (homeItemTime == null) {
        break missingId;
      }

      id = R.id.home_item_tv_badge;
      AppCompatTextView homeItemTvBadge = ViewBindings.findChildViewById(rootView, id);
      if (homeItemTvBadge == null) {
        break missingId;
      }

      return new HomeItemBinding((ConstraintLayout) rootView, homeItemAvatar, homeItemContent,
          homeItemGroupCallState, homeItemMute, homeItemName, homeItemNewTagLayout, homeItemState,
          homeItemTime, homeItemTvBadge);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
