/*
 * getRoot always throws a NullPointerException and never yields a view.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ThrowingRootBindingC implements ViewBinding {
    @Override
    public final View getRoot() {
        throw new NullPointerException();
    }
}
