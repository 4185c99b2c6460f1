/*
 * Holds typed references to an icon and a title inside a LinearLayout row, built by bind from a
 * view that is already inflated. bind casts the view, looks up both children by resource id in a
 * fixed order, and then either returns a binding whose fields never change or throws a
 * NullPointerException naming the first child it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BurnNormalItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView recyclerItemBurnNormalIcon;

  @NonNull
  public final TextView recyclerItemBurnNormalTitle;

  public BurnNormalItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recyclerItemBurnNormalIcon,
      @NonNull TextView recyclerItemBurnNormalTitle) {
    this.rootView = rootView;
    this.recyclerItemBurnNormalIcon = recyclerItemBurnNormalIcon;
    this.recyclerItemBurnNormalTitle = recyclerItemBurnNormalTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BurnNormalItemBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a view that is not a LinearLayout fails with
    // ClassCastException, not with the missing-view error.
    LinearLayout rootLayout = (LinearLayout) view;
    int id;
    missingId: {
      id = R.id.recycler_item_burn_normal_icon;
      ImageView recyclerItemBurnNormalIcon = ViewBindings.findChildViewById(view, id);
      if (recyclerItemBurnNormalIcon == null) {
        break missingId;
      }

      id = R.id.recycler_item_burn_normal_title;
      TextView recyclerItemBurnNormalTitle = ViewBindings.findChildViewById(view, id);
      if (recyclerItemBurnNormalTitle == null) {
        break missingId;
      }

      return new BurnNormalItemBinding(rootLayout, recyclerItemBurnNormalIcon,
          recyclerItemBurnNormalTitle);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
