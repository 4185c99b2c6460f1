/*
 * Wraps one view and exposes it as both rootView and content. bind throws a NullPointerException
 * naming rootView for null input. It otherwise accepts any View without a cast, so it cannot fail
 * on the view's type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ViewPairBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final View content;

    public ViewPairBinding(@NonNull View rootView,
                            @NonNull View content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPairBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewPairBinding(rootView, rootView);
    }
}
