/*
 * Binds a layout rooted at a LinearLayoutCompat that must contain one title text view. bind
 * resolves that view under the root and returns both, or throws naming the missing id. getRoot
 * returns the root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class AlertTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvAlertTitle;

  public AlertTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvAlertTitle) {
    this.rootView = rootView;
    this.tvAlertTitle = tvAlertTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of this block falls through to the error path with id still holding
    // R.id.tv_alert_title, the only id this method checks.
    missingId: {
      id = R.id.tv_alert_title;
      AppCompatTextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is some other view type.
      return new AlertTitleBinding((LinearLayoutCompat) rootView, tvAlertTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
