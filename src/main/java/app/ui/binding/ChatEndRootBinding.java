/*
 * Wraps an existing view as a ChatMessageEndView binding with no child lookups. bind rejects null
 * with a NullPointerException and casts the view, which fails with ClassCastException for any
 * other view type.
 */
package app.ui.binding;

import android.view.View;

import com.belvivia.moss.home.widget.ChatMessageEndView;

import androidx.viewbinding.ViewBinding;

public final class ChatEndRootBinding implements ViewBinding {
    public final ChatMessageEndView rootView;

    public ChatEndRootBinding(ChatMessageEndView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ChatEndRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ChatMessageEndView chatView = (ChatMessageEndView) rootView;
        return new ChatEndRootBinding(chatView);
    }
}
