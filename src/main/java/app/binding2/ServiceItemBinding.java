/*
 * Binds an already inflated item view: bind looks up the two required TextView children by ID
 * under the root, fails fast if either is absent, and returns a binding holding the root as a
 * FrameLayout plus both children, which getRoot hands back.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ServiceItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView itemService;

  /**
   * 角标
   */
  public final TextView itemServiceBadge;

  public ServiceItemBinding(
    FrameLayout rootView,

    TextView itemService,

    TextView itemServiceBadge
  ) {
    this.rootView = rootView;
    this.itemService = itemService;
    this.itemServiceBadge = itemServiceBadge;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ServiceItemBinding bind(
    View rootView
  ) {
    // id is set just before each lookup so the error message names the resource of the child that
    // was not found.
    int id = 0;
    id = R.id.item_service;

    TextView itemService = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_service);
    if (itemService == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.item_service_badge;

    TextView itemServiceBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_service_badge);
    if (itemServiceBadge == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new ServiceItemBinding((FrameLayout) rootView, itemService,
      itemServiceBadge);
  }
}
