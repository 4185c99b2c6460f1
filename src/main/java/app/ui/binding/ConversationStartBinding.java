/*
 * Groups a chat message row's avatar, content container, state view and user name text under their
 * ChatMessageStartView root; it differs from ConversationEndBinding only by the extra user name
 * view. No lookup happens here, since every view arrives through the public constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.home.widget.ChatMessageStartView;
import com.belvivia.moss.home.widget.MessageStateView;

/** View binding for layout_chat_message_start.xml; its owner looks the views up and builds it. */
public final class ConversationStartBinding implements ViewBinding {
    private final ChatMessageStartView rootView;

    public final ImageView conversationAvatar;

    public final LinearLayout conversationContent;

    public final MessageStateView conversationState;

    public final TextView conversationUserName;

    public ConversationStartBinding(ChatMessageStartView rootView, ImageView conversationAvatar, LinearLayout conversationContent, MessageStateView conversationState, TextView conversationUserName) {
        this.rootView = rootView;
        this.conversationAvatar = conversationAvatar;
        this.conversationContent = conversationContent;
        this.conversationState = conversationState;
        this.conversationUserName = conversationUserName;
    }

    /**
     * The covariant return type gives callers the ChatMessageStartView without a cast from View.
     */
    @Override
    public ChatMessageStartView getRoot() {
        return rootView;
    }
}
