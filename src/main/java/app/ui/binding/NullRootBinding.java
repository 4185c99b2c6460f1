/*
 * A binding with no views, whose getRoot returns null.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NullRootBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
