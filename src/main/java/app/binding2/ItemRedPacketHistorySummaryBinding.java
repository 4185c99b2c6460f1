/*
 * Binds a ConstraintLayout root to three TextViews (best count, total, total count) and a divider
 * typed as a plain View. bind resolves them in that order, stops at the first absent one and names
 * it in a NullPointerException. Otherwise it returns a binding holding all four plus the root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class ItemRedPacketHistorySummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemRedPacketHistoryBestCount;

  @NonNull
  public final View itemRedPacketHistoryDivider;

  @NonNull
  public final TextView itemRedPacketHistoryTotal;

  @NonNull
  public final TextView itemRedPacketHistoryTotalCount;

  public ItemRedPacketHistorySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemRedPacketHistoryBestCount,
      @NonNull View itemRedPacketHistoryDivider, @NonNull TextView itemRedPacketHistoryTotal,
      @NonNull TextView itemRedPacketHistoryTotalCount) {
    this.rootView = rootView;
    this.itemRedPacketHistoryBestCount = itemRedPacketHistoryBestCount;
    this.itemRedPacketHistoryDivider = itemRedPacketHistoryDivider;
    this.itemRedPacketHistoryTotal = itemRedPacketHistoryTotal;
    this.itemRedPacketHistoryTotalCount = itemRedPacketHistoryTotalCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketHistorySummaryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so at a break it always identifies the child that was
    // not found.
    missingId: {
      id = R.id.item_red_packet_history_best_count;
      TextView itemRedPacketHistoryBestCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketHistoryBestCount == null) {
        break missingId;
      }

      // The divider only needs to exist. Typing it as View means any view class under this id is
      // accepted without a cast failure.
      id = R.id.item_red_packet_history_divider;
      View itemRedPacketHistoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketHistoryDivider == null) {
        break missingId;
      }

      // Reached only when best count and divider are both present.
      id = R.id.item_red_packet_history_total;
      TextView itemRedPacketHistoryTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketHistoryTotal == null) {
        break missingId;
      }

      // The last check. For example, if only total_count is missing, id holds
      // R.id.item_red_packet_history_total_count at the break.
      id = R.id.item_red_packet_history_total_count;
      TextView itemRedPacketHistoryTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketHistoryTotalCount == null) {
        break missingId;
      }

      // Argument order matches the constructor: best count, divider, total, total count. The root
      // must be a ConstraintLayout or the cast throws.
      return new ItemRedPacketHistorySummaryBinding((ConstraintLayout) rootView,
          itemRedPacketHistoryBestCount, itemRedPacketHistoryDivider, itemRedPacketHistoryTotal,
          itemRedPacketHistoryTotalCount);
    }
    // Only reachable through a break. The resource name of the first missing view becomes the end
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
