/*
 * Binds a LinearLayout root to the TextView with id item_red_packet_history_year. bind returns a
 * binding holding both views, or throws a NullPointerException naming that id if the view is
 * absent. getRoot returns the LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class ItemRedPacketHistoryYearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemRedPacketHistoryYear;

  public ItemRedPacketHistoryYearBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRedPacketHistoryYear) {
    this.rootView = rootView;
    this.itemRedPacketHistoryYear = itemRedPacketHistoryYear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketHistoryYearBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // With a single required child, the block either returns a finished binding or breaks with id
    // fixed at the year view.
    missingId: {
      id = R.id.item_red_packet_history_year;
      TextView itemRedPacketHistoryYear = ViewBindings.findChildViewById(rootView, id);
      if (itemRedPacketHistoryYear == null) {
        break missingId;
      }

      // Built only after the year view was found. The LinearLayout cast throws ClassCastException
      // for a different root type.
      return new ItemRedPacketHistoryYearBinding((LinearLayout) rootView,
          itemRedPacketHistoryYear);
    }
    // id can only be R.id.item_red_packet_history_year here, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
