/*
 * Pairs the root of the team_mixed row layout with its ChatMessageStartView. bind performs the
 * single lookup, and getRoot returns the view that was passed in unchanged.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.ChatMessageStartView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_team_mixed.xml. */
public final class RecyclerItemConversationTeamMixedBinding implements ViewBinding {
    private final View rootView;

    public final ChatMessageStartView messageView;

    private RecyclerItemConversationTeamMixedBinding(View rootView, ChatMessageStartView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is one required child. If it is absent from the hierarchy, the break jumps to the code
     * after the block, where the id stored in id is resolved to a resource name and thrown as a
     * NullPointerException.
     */
    public static RecyclerItemConversationTeamMixedBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.messageView;
            ChatMessageStartView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }
            return new RecyclerItemConversationTeamMixedBinding(rootView, messageView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
