/*
 * Holds no views at all; getRoot returns null to every caller.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NullRootStartBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
