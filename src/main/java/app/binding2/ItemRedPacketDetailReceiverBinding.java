/*
 * Binds a ConstraintLayout root to five children: amount, best, name and time text views and an
 * avatar image view. bind resolves them one at a time in that order and builds the binding only
 * when all five are found. The first miss skips the remaining lookups and throws with that view's
 * resource name. getRoot returns the ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class ItemRedPacketDetailReceiverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemRedPacketDetailReceiverAmount;

  @NonNull
  public final ImageView itemRedPacketDetailReceiverAvatar;

  @NonNull
  public final TextView itemRedPacketDetailReceiverBest;

  @NonNull
  public final TextView itemRedPacketDetailReceiverName;

  @NonNull
  public final TextView itemRedPacketDetailReceiverTime;

  public ItemRedPacketDetailReceiverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemRedPacketDetailReceiverAmount,
      @NonNull ImageView itemRedPacketDetailReceiverAvatar,
      @NonNull TextView itemRedPacketDetailReceiverBest,
      @NonNull TextView itemRedPacketDetailReceiverName,
      @NonNull TextView itemRedPacketDetailReceiverTime) {
    this.rootView = rootView;
    this.itemRedPacketDetailReceiverAmount = itemRedPacketDetailReceiverAmount;
    this.itemRedPacketDetailReceiverAvatar = itemRedPacketDetailReceiverAvatar;
    this.itemRedPacketDetailReceiverBest = itemRedPacketDetailReceiverBest;
    this.itemRedPacketDetailReceiverName = itemRedPacketDetailReceiverName;
    this.itemRedPacketDetailReceiverTime = itemRedPacketDetailReceiverTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketDetailReceiverBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its id, then breaks on null. Whatever id was last assigned is
    // therefore the one that failed.
    missingId: {
      id = R.id.item_red_packet_detail_receiver_amount;
      TextView itemRedPacketDetailReceiverAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketDetailReceiverAmount == null) {
        break missingId;
      }

      // The generic lookup result is assigned to an ImageView variable, so a view of another type
      // under this id throws ClassCastException at this assignment.
      id = R.id.item_red_packet_detail_receiver_avatar;
      ImageView itemRedPacketDetailReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketDetailReceiverAvatar == null) {
        break missingId;
      }

      // Checked third. If the amount and avatar views exist but this one does not, the name and
      // time views are never looked up.
      id = R.id.item_red_packet_detail_receiver_best;
      TextView itemRedPacketDetailReceiverBest = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketDetailReceiverBest == null) {
        break missingId;
      }

      id = R.id.item_red_packet_detail_receiver_name;
      TextView itemRedPacketDetailReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketDetailReceiverName == null) {
        break missingId;
      }

      // The last required view. Passing this check means all five fields can be filled non-null.
      id = R.id.item_red_packet_detail_receiver_time;
      TextView itemRedPacketDetailReceiverTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketDetailReceiverTime == null) {
        break missingId;
      }

      // The arguments are passed in the constructor's order: amount, avatar, best, name, time. The
      // root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemRedPacketDetailReceiverBinding((ConstraintLayout) rootView,
          itemRedPacketDetailReceiverAmount, itemRedPacketDetailReceiverAvatar,
          itemRedPacketDetailReceiverBest, itemRedPacketDetailReceiverName,
          itemRedPacketDetailReceiverTime);
    }
    // For example, with amount and avatar found but best missing, id was last set to
    // R.id.item_red_packet_detail_receiver_best, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
