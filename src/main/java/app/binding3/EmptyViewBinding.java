package app.binding3;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * A ViewBinding holding no views, whose getRoot always returns null.
 */
public final class EmptyViewBinding implements ViewBinding {
    public EmptyViewBinding() {
    }

    @Override
    public View getRoot() {
        return null;
    }
}
