/*
 * Holds a ChatMessageStartView as its only view. bind does no child lookups: a null check throws
 * NullPointerException, and a cast throws ClassCastException for other view types.
 */
package app.ui.binding;

import android.view.View;

import com.belvivia.moss.home.widget.ChatMessageStartView;

import androidx.viewbinding.ViewBinding;

public final class ChatStartViewBinding implements ViewBinding {
    public final ChatMessageStartView rootView;

    public ChatStartViewBinding(ChatMessageStartView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ChatStartViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ChatStartViewBinding((ChatMessageStartView) rootView);
    }
}
