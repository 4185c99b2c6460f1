package app.binding2;

import android.view.View;

import s4.b_2;

/**
 * A binding with no layout, whose root is always null.
 */
public final class PlaceholderBinding implements b_2 {

    @Override
    public final View getRoot() {
        return null;
    }
}
