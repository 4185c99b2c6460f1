/*
 * Binds a layout with a LinearLayoutCompat root to two text views inside it, a content view and a
 * title view. bind looks each one up under the root. It returns a binding holding all three, or
 * throws a NullPointerException that names the first view it could not find.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

public final class AlertContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvAlertContent;

  @NonNull
  public final AppCompatTextView tvAlertTitle;

  public AlertContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvAlertContent, @NonNull AppCompatTextView tvAlertTitle) {
    this.rootView = rootView;
    this.tvAlertContent = tvAlertContent;
    this.tvAlertTitle = tvAlertTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block serves as a jump target. Each failed lookup breaks out with id still set
    // to the view that was missing, which skips the return.
    missingId: {
      id = R.id.tv_alert_content;
      AppCompatTextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContent == null) {
        break missingId;
      }

      // This lookup runs only after the content view was found, so when both views are absent the
      // error names tv_alert_content.
      id = R.id.tv_alert_title;
      AppCompatTextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new AlertContentBinding((LinearLayoutCompat) rootView, tvAlertContent, tvAlertTitle);
    }
    // Reached only through a break. For example, if the content view is found but the title is
    // missing, id stays at R.id.tv_alert_title and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
