/*
 * Binds a LinearLayout root to a sender avatar ImageView and two TextViews, name and remark. bind
 * looks them up in the order avatar, name, remark and returns the binding once all three exist.
 * Otherwise it throws a NullPointerException naming the first one missing. getRoot returns the
 * LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class ItemRedPacketDetailSenderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView itemRedPacketDetailSenderAvatar;

  @NonNull
  public final TextView itemRedPacketDetailSenderName;

  @NonNull
  public final TextView itemRedPacketDetailSenderRemark;

  public ItemRedPacketDetailSenderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRedPacketDetailSenderAvatar,
      @NonNull TextView itemRedPacketDetailSenderName,
      @NonNull TextView itemRedPacketDetailSenderRemark) {
    this.rootView = rootView;
    this.itemRedPacketDetailSenderAvatar = itemRedPacketDetailSenderAvatar;
    this.itemRedPacketDetailSenderName = itemRedPacketDetailSenderName;
    this.itemRedPacketDetailSenderRemark = itemRedPacketDetailSenderRemark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketDetailSenderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The block ends either at the return, on success, or at a break, which carries the failing id
    // to the error path.
    missingId: {
      id = R.id.item_red_packet_detail_sender_avatar;
      ImageView itemRedPacketDetailSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketDetailSenderAvatar == null) {
        break missingId;
      }

      // Looked up only after the avatar was found. If the avatar is missing, its id is reported
      // and this lookup never runs.
      id = R.id.item_red_packet_detail_sender_name;
      TextView itemRedPacketDetailSenderName = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketDetailSenderName == null) {
        break missingId;
      }

      // The last lookup. If only the remark is absent, the message names
      // item_red_packet_detail_sender_remark.
      id = R.id.item_red_packet_detail_sender_remark;
      TextView itemRedPacketDetailSenderRemark = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketDetailSenderRemark == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a LinearLayout. The
      // arguments follow the constructor order avatar, name, remark.
      return new ItemRedPacketDetailSenderBinding((LinearLayout) rootView,
          itemRedPacketDetailSenderAvatar, itemRedPacketDetailSenderName, itemRedPacketDetailSenderRemark);
    }
    // Converts the id left behind by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
