package app.binding3;

import android.view.View;

/**
 * getRoot always returns null, so callers cannot rely on a root view.
 */
public final class EmptyViewBinding implements s4.b_2 {
    public EmptyViewBinding() {
    }

    @Override
    public View getRoot() {
        return null;
    }
}
