/*
 * Wraps a layout whose root is a single AppCompatTextView, exposing it both as the binding root
 * and as its text field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class AppCompatTextViewBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public final AppCompatTextView firstText;

  public AppCompatTextViewBinding(AppCompatTextView rootView, AppCompatTextView firstText) {
    this.rootView = rootView;
    this.firstText = firstText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AppCompatTextViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the same object fills both fields; the cast throws
    // ClassCastException if the root is any other view type.
    AppCompatTextView appCompatTextView = (AppCompatTextView) rootView;

    return new AppCompatTextViewBinding((AppCompatTextView) rootView, appCompatTextView);
  }
}
