/*
 * Groups a chat message row's avatar, content container and message state view under their
 * ChatMessageEndView root; there is no bind method, so callers pass already-found views to the
 * public constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.home.widget.ChatMessageEndView;
import com.belvivia.moss.home.widget.MessageStateView;

/** View binding for layout_chat_message_end.xml; its owner looks the views up and builds it. */
public final class ConversationEndBinding implements ViewBinding {
    private final ChatMessageEndView rootView;

    public final ImageView conversationAvatar;

    public final LinearLayout conversationContent;

    public final MessageStateView conversationState;

    public ConversationEndBinding(ChatMessageEndView rootView, ImageView conversationAvatar, LinearLayout conversationContent, MessageStateView conversationState) {
        this.rootView = rootView;
        this.conversationAvatar = conversationAvatar;
        this.conversationContent = conversationContent;
        this.conversationState = conversationState;
    }

    /**
     * Narrows ViewBinding's View return type to ChatMessageEndView so callers need no cast.
     */
    @Override
    public ChatMessageEndView getRoot() {
        return rootView;
    }
}
