/*
 * Binds the voice_end row layout: the root view plus its ChatMessageEndView child. bind checks
 * that the child exists before building the holder, so the public field is never left empty.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.ChatMessageEndView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_voice_end.xml. */
public final class RecyclerItemConversationVoiceEndBinding implements ViewBinding {
    private final View rootView;

    public final ChatMessageEndView messageView;

    private RecyclerItemConversationVoiceEndBinding(View rootView, ChatMessageEndView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A single mandatory lookup. If it returns null, the labelled break jumps past the
     * constructor, and a NullPointerException naming the missing resource is thrown instead.
     */
    public static RecyclerItemConversationVoiceEndBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.messageView;
            ChatMessageEndView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }
            return new RecyclerItemConversationVoiceEndBinding(rootView, messageView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
