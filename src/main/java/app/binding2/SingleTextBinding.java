/*
 * Binding for a layout whose root is itself a TextView; bind rejects a null root and casts it, and
 * getRoot returns it.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    public final TextView rootView;

    public SingleTextBinding(
            TextView rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static SingleTextBinding bind(
            View rootView
    ) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        return new SingleTextBinding((TextView) rootView
        );
    }
}
