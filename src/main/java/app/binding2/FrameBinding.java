/*
 * Wraps a FrameLayout root with no child lookups; bind rejects null and then casts the root.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 框架布局绑定 — 纯框架布局
 */
public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    /**
     * After bind, this refers to the same FrameLayout as rootLayout.
     */
    public final FrameLayout contentLayout;

    public FrameBinding(FrameLayout rootLayout, FrameLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static FrameBinding bind(View rootView) {
        // The explicit check gives a named NullPointerException before the cast, because casting
        // null would succeed without error.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout frameLayout = (FrameLayout) rootView;
        return new FrameBinding(frameLayout, frameLayout);
    }
}
