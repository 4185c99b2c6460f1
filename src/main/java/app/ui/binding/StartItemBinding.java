/*
 * Wraps a ChatMessageStartView root with no child lookups: bind rejects null with a
 * NullPointerException and casts, so getRoot returns the very view passed in, typed as
 * ChatMessageStartView in rootView.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.home.widget.ChatMessageStartView;

public final class StartItemBinding implements ViewBinding {
    public final ChatMessageStartView rootView;

    public StartItemBinding(ChatMessageStartView root) {
        this.rootView = root;
    }

    public static StartItemBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new StartItemBinding((ChatMessageStartView) view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
