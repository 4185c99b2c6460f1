/*
 * Wraps a root that must itself be a ChatMessageStartView: bind throws a NullPointerException on
 * null, then casts without looking up children, so another root type fails with
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.home.widget.ChatMessageStartView;

public final class StartRowBinding implements ViewBinding {
    public final ChatMessageStartView root;

    public StartRowBinding(ChatMessageStartView root) {
        this.root = root;
    }

    public static StartRowBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new StartRowBinding((ChatMessageStartView) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
