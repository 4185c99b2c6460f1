/*
 * Binding that only holds a ChatMessageStartView root. bind throws NullPointerException with the
 * message rootView on null input, and its cast makes any other view type fail with
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import com.belvivia.moss.home.widget.ChatMessageStartView;

import androidx.viewbinding.ViewBinding;

public final class ChatStartRootBinding implements ViewBinding {
    public final ChatMessageStartView rootView;

    public ChatStartRootBinding(ChatMessageStartView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ChatStartRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ChatStartRootBinding((ChatMessageStartView) rootView);
    }
}
