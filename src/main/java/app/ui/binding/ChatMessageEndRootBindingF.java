/*
 * Wraps a ChatMessageEndView as the sole view of a binding and looks up no children. getRoot
 * returns the view the binding was built with.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvivia.moss.home.widget.ChatMessageEndView;

import androidx.viewbinding.ViewBinding;

public final class ChatMessageEndRootBindingF implements ViewBinding {
    @NonNull
    public final ChatMessageEndView rootView;

    public ChatMessageEndRootBindingF(@NonNull ChatMessageEndView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatMessageEndRootBindingF bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The explicit null check runs first. The cast then fails with ClassCastException when the
        // view is some other type.
        return new ChatMessageEndRootBindingF((ChatMessageEndView) rootView);
    }
}
