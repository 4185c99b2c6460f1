/*
 * Creates the indicator text view: inflate builds the open_image_indicator_text layout, adds it to
 * the given parent, and wraps it in a binding whose rootView and textPrimary are the same
 * TextView.
 */
package app.ui.indicator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;

public final class OpenImageIndicatorTextBinding
  implements ViewBinding {
  public final TextView rootView;

  public final TextView textPrimary;

  public OpenImageIndicatorTextBinding(
    TextView rootView,

    TextView textPrimary
  ) {
    this.rootView = rootView;
    this.textPrimary = textPrimary;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  // Inflates the layout and always attaches it to the given parent.
  public static OpenImageIndicatorTextBinding inflate(
    LayoutInflater inflater,

    ViewGroup parent
  ) {
    // Inflated without attaching so the parent supplies layout params, then added on the next
    // line; parent must be non-null for that call.
    View root = inflater.inflate(R.layout.open_image_indicator_text, parent, false);
    parent.addView(root);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    TextView textPrimary = (TextView) root;

    return new OpenImageIndicatorTextBinding(textPrimary, textPrimary
    );
  }
}
