/*
 * Binding around a ChatMessageEndView root alone, with no children looked up. bind throws
 * NullPointerException for null and ClassCastException if the view is not a ChatMessageEndView.
 */
package app.ui.binding;

import android.view.View;

import com.belvivia.moss.home.widget.ChatMessageEndView;

import androidx.viewbinding.ViewBinding;

public final class ChatEndViewBinding implements ViewBinding {
    public final ChatMessageEndView rootView;

    public ChatEndViewBinding(ChatMessageEndView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ChatEndViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ChatEndViewBinding((ChatMessageEndView) rootView);
    }
}
