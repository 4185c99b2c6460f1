package app.ui.indicator;

import android.view.View;

import s4.b_2;

/**
 * A binding with no layout, whose root is always null.
 */
public final class PlaceholderIndicatorBinding implements b_2 {

    @Override
    public final View getRoot() {
        return null;
    }
}
