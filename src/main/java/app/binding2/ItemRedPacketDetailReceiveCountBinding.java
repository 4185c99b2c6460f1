/*
 * Binds a LinearLayout root to the TextView with id item_red_packet_detail_receive_count. bind
 * either builds the binding from both views or throws when the child is missing. getRoot returns
 * the LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class ItemRedPacketDetailReceiveCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemRedPacketDetailReceiveCount;

  public ItemRedPacketDetailReceiveCountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRedPacketDetailReceiveCount) {
    this.rootView = rootView;
    this.itemRedPacketDetailReceiveCount = itemRedPacketDetailReceiveCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketDetailReceiveCountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A missing count view breaks out of this block, leaving id pointing at it for the message
    // below.
    missingId: {
      id = R.id.item_red_packet_detail_receive_count;
      TextView itemRedPacketDetailReceiveCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketDetailReceiveCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with another root type fails with
      // ClassCastException rather than binding.
      return new ItemRedPacketDetailReceiveCountBinding((LinearLayout) rootView,
          itemRedPacketDetailReceiveCount);
    }
    // Only a break leads here, and only one id is checked, so the reported name is always
    // item_red_packet_detail_receive_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
