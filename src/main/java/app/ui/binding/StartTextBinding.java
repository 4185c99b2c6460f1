/*
 * Binds a ChatMessageStartView holding one ListMoreTextView; bind looks it up by conversation_text
 * and throws a NullPointerException naming that id if absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.ChatMessageStartView;
import com.belvivia.moss.home.widget.expandable.ListMoreTextView;

import orzs.faawt.ckj_20260322175801.R;

public final class StartTextBinding implements ViewBinding {
    public final ListMoreTextView conversationText;
    public final View rootView;

    public StartTextBinding(View rootView, ListMoreTextView conversationText) {
        this.rootView = rootView;
        this.conversationText = conversationText;
    }

    /**
     * Requires a ChatMessageStartView root, which is kept as a plain View since getRoot needs no
     * more, so no cast is done.
     */
    public static StartTextBinding bind(ChatMessageStartView root) {
        int viewId = R.id.conversation_text;
        ListMoreTextView view = (ListMoreTextView) ViewBindings.findChildViewById(root, viewId);
        if (view != null) {
            return new StartTextBinding(root, view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(viewId)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
