/*
 * Inflates an account row layout into a MessageContactCardView and binds the divider, avatar, name
 * and type views it contains. bind first inflates into the given parent, then searches that parent
 * for four ids in order. It throws with the resource name of the first id it does not find; on
 * success the parent itself is the root of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.moss.home.widget.MessageContactCardView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForwardAccountBinding implements ViewBinding {
  @NonNull
  public final MessageContactCardView rootView;

  @NonNull
  public final View accountDivider;

  @NonNull
  public final LottieAnimationView ivAccountAvatar;

  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final AppCompatTextView tvAccountType;

  public ForwardAccountBinding(@NonNull MessageContactCardView rootView,
      @NonNull View accountDivider, @NonNull LottieAnimationView ivAccountAvatar,
      @NonNull AppCompatTextView tvAccountName, @NonNull AppCompatTextView tvAccountType) {
    this.rootView = rootView;
    this.accountDivider = accountDivider;
    this.ivAccountAvatar = ivAccountAvatar;
    this.tvAccountName = tvAccountName;
    this.tvAccountType = tvAccountType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardAccountBinding bind(@NonNull LayoutInflater inflater,
      @NonNull MessageContactCardView parent) {
    // With a non-null parent, this inflate overload attaches the inflated views to it, which lets
    // the lookups below find them. Each call adds another copy of the layout to the parent.
    inflater.inflate(R.layout.layout_forward_message_account, parent);
    int id;
    missingId: {
      id = R.id.account_divider;
      View accountDivider = ViewBindings.findChildViewById(parent, id);
      if (accountDivider == null) {
        break missingId;
      }

      id = R.id.iv_account_avatar;
      LottieAnimationView ivAccountAvatar = ViewBindings.findChildViewById(parent, id);
      if (ivAccountAvatar == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      AppCompatTextView tvAccountName = ViewBindings.findChildViewById(parent, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      AppCompatTextView tvAccountType = ViewBindings.findChildViewById(parent, id);
      if (tvAccountType == null) {
        break missingId;
      }

      return new ForwardAccountBinding(parent, accountDivider, ivAccountAvatar, tvAccountName,
          tvAccountType);
    }
    // id is the first of the four lookups that came back null. For example, a missing
    // tv_account_name ends the search before tv_account_type is tried.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
