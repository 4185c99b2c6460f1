/*
 * Binds a FrameLayout root to the StatePageView inside it with id empty_state_page. bind checks
 * the layout before building the binding. It fails with a NullPointerException if that child is
 * absent and with a ClassCastException if the root is not a FrameLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.wallet.widget.StatePageView;

import orzs.faawt.ckj_20260322175801.R;

public final class EmptyStatePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StatePageView emptyStatePage;

  public EmptyStatePageBinding(@NonNull FrameLayout rootView,
      @NonNull StatePageView emptyStatePage) {
    this.rootView = rootView;
    this.emptyStatePage = emptyStatePage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStatePageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before the lookup so that, after a break, the error path knows which view was
    // not found.
    missingId: {
      id = R.id.empty_state_page;
      StatePageView emptyStatePage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatePage == null) {
        break missingId;
      }

      // Reached only when the state page was found, so both fields handed to the constructor are
      // non-null.
      return new EmptyStatePageBinding((FrameLayout) rootView, emptyStatePage);
    }
    // Runs only after a break. Here the only id that can be reported is R.id.empty_state_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
