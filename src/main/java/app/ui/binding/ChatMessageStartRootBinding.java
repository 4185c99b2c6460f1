/*
 * Wraps a ChatMessageStartView as the whole binding, with no child views to look up. getRoot
 * returns the view that was given to bind or to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvivia.moss.home.widget.ChatMessageStartView;

import androidx.viewbinding.ViewBinding;

public final class ChatMessageStartRootBinding implements ViewBinding {
    @NonNull
    public final ChatMessageStartView rootView;

    public ChatMessageStartRootBinding(@NonNull ChatMessageStartView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatMessageStartRootBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Null is rejected first with the message rootView. The cast then throws
        // ClassCastException for any other view type.
        return new ChatMessageStartRootBinding((ChatMessageStartView) rootView);
    }
}
