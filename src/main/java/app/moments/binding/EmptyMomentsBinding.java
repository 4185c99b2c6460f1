package app.moments.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} without views; its root is always {@code null}.
 */
public final class EmptyMomentsBinding implements ViewBinding {

  /**
   * Nothing is bound here, so callers must not use the root of this binding.
   */
  @Override
  public View getRoot() {
    return null;
  }
}
