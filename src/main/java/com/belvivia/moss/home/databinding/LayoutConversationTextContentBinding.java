/*
 * Wraps the text message layout and exposes its ListMoreTextView as tvMessage. inflate creates the
 * layout, optionally adds it to parent and passes the root to bind, which performs the one lookup.
 */
package com.belvivia.moss.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.belvivia.moss.home.widget.expandable.ListMoreTextView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_text_content.xml. */
public final class LayoutConversationTextContentBinding implements ViewBinding {
    private final View rootView;

    public final ListMoreTextView tvMessage;

    private LayoutConversationTextContentBinding(View rootView, ListMoreTextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutConversationTextContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view separately means bind always receives the
        // inflated root, never parent.
        View root = inflater.inflate(R.layout.layout_conversation_text_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutConversationTextContentBinding bind(View rootView) {
        // The id is conversation_text, not tvMessage. The result is stored without a null check,
        // so tvMessage is whatever findViewById returned.
        ListMoreTextView tvMessage = rootView.findViewById(R.id.conversation_text);
        return new LayoutConversationTextContentBinding(rootView, tvMessage);
    }
}
