/*
 * Wraps a ChatMessageEndView as the whole binding. There are no child views to look up, and
 * getRoot returns the view given to bind or to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvivia.moss.home.widget.ChatMessageEndView;

import androidx.viewbinding.ViewBinding;

public final class ChatMessageEndRootBinding implements ViewBinding {
    @NonNull
    public final ChatMessageEndView rootView;

    public ChatMessageEndRootBinding(@NonNull ChatMessageEndView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatMessageEndRootBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Null is rejected first, then the cast throws ClassCastException for any other view type.
        return new ChatMessageEndRootBinding((ChatMessageEndView) rootView);
    }
}
