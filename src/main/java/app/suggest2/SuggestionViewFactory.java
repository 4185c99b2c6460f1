/*
 * Contract that builds the View for one suggestion, given a convertView, its parent ViewGroup and
 * a LayoutInflater.
 */
package app.suggest2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface SuggestionViewFactory {

    View createView(SuggestionItem suggestion, View convertView, ViewGroup parent,
            LayoutInflater inflater);
}
