/*
 * Holds a root FrameLayout and a body FrameLayout passed in by the caller. It has no bind or
 * inflate, so nothing here checks the two views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout body;

    public FrameBinding(FrameLayout rootView, FrameLayout body) {
        this.rootView = rootView;
        this.body = body;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
