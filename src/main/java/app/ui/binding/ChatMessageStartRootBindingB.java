/*
 * Makes a ChatMessageStartView the binding's only view and searches none of its children. getRoot
 * returns that same view unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvivia.moss.home.widget.ChatMessageStartView;

import androidx.viewbinding.ViewBinding;

public final class ChatMessageStartRootBindingB implements ViewBinding {
    @NonNull
    public final ChatMessageStartView rootView;

    public ChatMessageStartRootBindingB(@NonNull ChatMessageStartView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatMessageStartRootBindingB bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A null argument fails with a NullPointerException naming rootView. A view that is not a
        // ChatMessageStartView fails at this cast.
        return new ChatMessageStartRootBindingB((ChatMessageStartView) rootView);
    }
}
