/*
 * Wraps a layout made of one TextView, which serves as both the binding root and the exposed text
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ConversationModuleMoreBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView firstText;

  public ConversationModuleMoreBinding(TextView rootView, TextView firstText) {
    this.rootView = rootView;
    this.firstText = firstText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ConversationModuleMoreBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so both fields hold the same object; a non-TextView root fails
    // this cast with ClassCastException.
    TextView textView = (TextView) rootView;

    return new ConversationModuleMoreBinding((TextView) rootView, textView);
  }
}
