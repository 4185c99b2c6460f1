/*
 * Wraps a view that is itself a ChatMessageEndView; bind checks for null, then casts, and looks up
 * no children, so getRoot and root return the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.home.widget.ChatMessageEndView;

public final class EndItemBinding implements ViewBinding {
    public final ChatMessageEndView root;

    public EndItemBinding(ChatMessageEndView root) {
        this.root = root;
    }

    public static EndItemBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new EndItemBinding((ChatMessageEndView) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
