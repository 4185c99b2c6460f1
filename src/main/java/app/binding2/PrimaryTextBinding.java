/*
 * Wraps a single TextView root in a binding whose two fields, rootView and textPrimary, refer to
 * the same view.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PrimaryTextBinding implements ViewBinding {
    public final TextView rootView;

    public final TextView textPrimary;

    public PrimaryTextBinding(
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

    public static PrimaryTextBinding bind(
            View rootView
    ) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root itself is the text view; a root of any other type fails here with
        // ClassCastException.
        TextView textPrimary = (TextView) rootView;

        return new PrimaryTextBinding(textPrimary, textPrimary
        );
    }
}
