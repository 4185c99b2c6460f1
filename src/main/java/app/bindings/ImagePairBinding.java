/*
 * Binding for a layout that is a single ImageView, built by bind from the root alone.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
  public final ImageView rootView;

  public final ImageView firstImage;

  public ImagePairBinding(ImageView rootView, ImageView firstImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ImagePairBinding bind(View rootView) {
    // Fails early on null, since the casts below accept null and would build an empty binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both rootView and firstImage end up as the same ImageView.
    return new ImagePairBinding((ImageView) rootView, (ImageView) rootView);
  }
}
