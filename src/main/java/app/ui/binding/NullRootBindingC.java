/*
 * Binding with no fields; getRoot returns null on every call.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NullRootBindingC implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
