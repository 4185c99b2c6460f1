/*
 * Binds a layout whose root is a lone TextView. bind rejects null with a NullPointerException
 * carrying the message rootView, casts the root, and stores the same view as both root and text.
 */
package app.moments.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  public final TextView root;

  public final TextView text;

  public SingleTextBinding(final TextView root, final TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static SingleTextBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException; there are no child
    // lookups.
    final TextView text = (TextView) rootView;
    return new SingleTextBinding(text, text);
  }
}
