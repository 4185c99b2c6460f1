/*
 * Holds one TextView as the whole binding. bind rejects null with a NullPointerException named
 * rootView, and the cast rejects any view of another type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextRootBindingB implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public TextRootBindingB(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRootBindingB bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TextRootBindingB((TextView) rootView);
    }
}
