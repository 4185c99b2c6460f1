/*
 * Binding for a layout that is a single FrameLayout; bind reuses the root for both fields.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameLayoutPairBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout contentLayout;

  public FrameLayoutPairBinding(FrameLayout rootView, FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FrameLayoutPairBinding bind(View rootView) {
    // Casting null succeeds, so without this check a null root would yield a binding whose fields
    // are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FrameLayoutPairBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
