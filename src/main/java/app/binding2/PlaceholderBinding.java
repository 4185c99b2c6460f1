/*
 * Binding with no views; getRoot always returns null.
 */
package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
