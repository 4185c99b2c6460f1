/*
 * Renders a suggestion as a single-line list row, reusing a recycled view when one is passed and
 * inflating the platform simple_list_item_1 layout otherwise.
 */
package app.suggest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.suggest2.SuggestionItem;
import app.suggest2.SuggestionViewFactory;

public class SuggestionViewRenderer implements SuggestionViewFactory {

  @Override
  public final View createView(SuggestionItem item,
      View view,
      ViewGroup parent,
      LayoutInflater inflater) {
    if (view == null) {
      view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
    }
    // Views that are not TextViews are returned unchanged, with no text or colours set.
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      textView.setText(item.getSuggestiblePrimaryText());
      textView.setTextColor(-16777216);
      textView.setBackgroundColor(-1);
    }
    return view;
  }
}
