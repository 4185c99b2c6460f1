/*
 * Binds a ConstraintLayout root for a list row to two AppCompatTextViews, amount and time. bind
 * first checks five children in order: image, amount, state, time and view_details. It throws a
 * NullPointerException naming the first one absent. When all five exist, only amount and time are
 * kept, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class WithdrawingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvWithdrawingAmount;

  @NonNull
  public final AppCompatTextView tvWithdrawingTime;

  public WithdrawingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvWithdrawingAmount,
      @NonNull AppCompatTextView tvWithdrawingTime) {
    this.rootView = rootView;
    this.tvWithdrawingAmount = tvWithdrawingAmount;
    this.tvWithdrawingTime = tvWithdrawingTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawingItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so a break carries the exact missing child to the
    // error path.
    missingId: {
      // The image view is required here but not stored, so a layout without it cannot be bound
      // even though the binding never uses it.
      id = R.id.iv_withdrawing;
      AppCompatImageView ivWithdrawing = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawing == null) {
        break missingId;
      }

      id = R.id.tv_withdrawing_amount;
      AppCompatTextView tvWithdrawingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawingAmount == null) {
        break missingId;
      }

      // The state view is likewise required, yet only amount and time become fields.
      id = R.id.tv_withdrawing_state;
      AppCompatTextView tvWithdrawingState = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawingState == null) {
        break missingId;
      }

      id = R.id.tv_withdrawing_time;
      AppCompatTextView tvWithdrawingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawingTime == null) {
        break missingId;
      }

      // A plain TextView and the last check. Passing it means all five children exist.
      id = R.id.view_details;
      TextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // Only the amount and time views are handed over. A root that is not a ConstraintLayout
      // throws ClassCastException on the cast.
      return new WithdrawingItemBinding((ConstraintLayout) rootView, tvWithdrawingAmount,
          tvWithdrawingTime);
    }
    // For example, with the image and amount found but the state view missing, id holds
    // R.id.tv_withdrawing_state, which is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
