package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

// Binding without a root view.
public final class StubBinding implements ViewBinding {
    /**
     * Always returns null, so callers must not rely on getRoot for this binding.
     */
    @Override
    public final View getRoot() {
        return null;
    }
}
