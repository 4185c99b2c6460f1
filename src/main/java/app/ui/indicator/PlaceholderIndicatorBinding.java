/*
 * Binding with no views; getRoot always returns null.
 */
package app.ui.indicator;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderIndicatorBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
