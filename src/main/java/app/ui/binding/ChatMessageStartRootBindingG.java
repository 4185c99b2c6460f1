/*
 * Wraps one ChatMessageStartView as a binding without any child lookups. getRoot returns the view
 * the binding was created with, unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvivia.moss.home.widget.ChatMessageStartView;

import androidx.viewbinding.ViewBinding;

public final class ChatMessageStartRootBindingG implements ViewBinding {
    @NonNull
    public final ChatMessageStartView rootView;

    public ChatMessageStartRootBindingG(@NonNull ChatMessageStartView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatMessageStartRootBindingG bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A null argument throws a NullPointerException naming rootView before the cast. Other
        // view types throw ClassCastException here.
        return new ChatMessageStartRootBindingG((ChatMessageStartView) rootView);
    }
}
