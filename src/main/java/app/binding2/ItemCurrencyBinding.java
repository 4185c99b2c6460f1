/*
 * Binds a FrameLayout root to its one TextView with id item_currency_name. bind returns both
 * views, or throws when the child is missing. getRoot exposes the FrameLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class ItemCurrencyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView itemCurrencyName;

  public ItemCurrencyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemCurrencyName) {
    this.rootView = rootView;
    this.itemCurrencyName = itemCurrencyName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The block is left early only when the name view is missing. Otherwise the return inside it
    // ends the method.
    missingId: {
      id = R.id.item_currency_name;
      TextView itemCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrencyName == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds, so a layout missing the child
      // reports the missing id before any ClassCastException can occur.
      return new ItemCurrencyBinding((FrameLayout) rootView, itemCurrencyName);
    }
    // id still holds R.id.item_currency_name here, because that is the only lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
