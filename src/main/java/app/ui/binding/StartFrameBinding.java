/*
 * Wraps a root that is itself a ChatMessageStartView; bind throws a NullPointerException for null,
 * casts, and looks up no children, so any other root type fails with ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.home.widget.ChatMessageStartView;

public final class StartFrameBinding implements ViewBinding {
    public final ChatMessageStartView root;

    public StartFrameBinding(ChatMessageStartView root) {
        this.root = root;
    }

    public static StartFrameBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new StartFrameBinding((ChatMessageStartView) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
