/*
 * Holds one FrameLayout as the binding root and returns it from getRoot; unlike its siblings it
 * has no bind factory.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleRootBinding implements ViewBinding {
  public final FrameLayout rootView;

  public SingleRootBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
