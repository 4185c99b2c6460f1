/*
 * Wraps a single TextView and exposes it through both rootView and name. bind rejects null and
 * then casts, so a view that is not a TextView fails with ClassCastException. Both fields of the
 * result always hold the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView name;

    public TextPairBinding(@NonNull TextView rootView,
                            @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final TextView text = (TextView) rootView;
        return new TextPairBinding(text, text);
    }
}
