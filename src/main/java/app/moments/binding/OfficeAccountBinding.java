/*
 * Binds a layout whose root is itself an OfficeAccountView. bind rejects a null root with a
 * NullPointerException carrying the message rootView, casts the root, and stores that one view as
 * both root and accountView.
 */
package app.moments.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.moments.widget.OfficeAccountView;

public final class OfficeAccountBinding implements ViewBinding {

  public final OfficeAccountView root;

  public final OfficeAccountView accountView;

  public OfficeAccountBinding(final OfficeAccountView root, final OfficeAccountView accountView) {
    this.root = root;
    this.accountView = accountView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static OfficeAccountBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, so a root of any other type fails here with ClassCastException.
    final OfficeAccountView officeAccountView = (OfficeAccountView) rootView;
    return new OfficeAccountBinding(officeAccountView, officeAccountView);
  }
}
