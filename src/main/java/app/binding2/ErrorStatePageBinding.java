/*
 * Binds a FrameLayout root to the StatePageView with id error_state_page. bind either returns a
 * binding holding both views or throws. getRoot gives back the FrameLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.wallet.widget.StatePageView;

import orzs.faawt.ckj_20260322175801.R;

public final class ErrorStatePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StatePageView errorStatePage;

  public ErrorStatePageBinding(@NonNull FrameLayout rootView,
      @NonNull StatePageView errorStatePage) {
    this.rootView = rootView;
    this.errorStatePage = errorStatePage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStatePageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A null result from the lookup breaks out of this block instead of returning, so no binding
    // is built with a missing child.
    missingId: {
      id = R.id.error_state_page;
      StatePageView errorStatePage = ViewBindings.findChildViewById(rootView, id);
      if (errorStatePage == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when the layout uses a different root type.
      return new ErrorStatePageBinding((FrameLayout) rootView, errorStatePage);
    }
    // With a single lookup, a break here always means error_state_page was absent. The message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
