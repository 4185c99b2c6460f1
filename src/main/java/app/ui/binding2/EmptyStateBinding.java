/*
 * Wraps an EmptyView together with a message TextView and returns the EmptyView as the root; the
 * constructor is the only way to build it, so the caller supplies both views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.base.widget.EmptyView;

public final class EmptyStateBinding implements ViewBinding {
    public final EmptyView emptyView;
    public final TextView messageText;

    public EmptyStateBinding(EmptyView emptyView, TextView messageText) {
        this.emptyView = emptyView;
        this.messageText = messageText;
    }

    @Override
    public final View getRoot() {
        return this.emptyView;
    }
}
