/*
 * Uses the same lookup pattern as the end-side red-packet binding, but is rooted in a
 * ChatMessageStartView. bind requires a red-packet view and its tail image beneath the root and
 * returns a binding with both; otherwise it throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.belvivia.moss.home.widget.ChatMessageStartView;
import com.belvivia.moss.home.widget.MessageRedPacketView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatStartRedPacketBinding implements ViewBinding {
    public final View rootView;

    public final MessageRedPacketView conversationRedPacket;

    public final ImageView conversationRedPacketTail;

    public ChatStartRedPacketBinding(View rootView,
                                     MessageRedPacketView conversationRedPacket,
                                     ImageView conversationRedPacketTail) {
        this.rootView = rootView;
        this.conversationRedPacket = conversationRedPacket;
        this.conversationRedPacketTail = conversationRedPacketTail;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root is stored as a plain View and getRoot returns it unchanged. Both children must
     * exist, since a null from either lookup breaks out to the exception rather than producing a
     * binding with empty fields.
     */
    public static ChatStartRedPacketBinding bind(ChatMessageStartView rootView) {
        int id;
        missingId: {
            id = R.id.conversation_red_packet;
            // findChildViewById is generic, so its result is cast to MessageRedPacketView on
            // assignment. A view of another type under this id fails with ClassCastException
            // rather than returning null.
            MessageRedPacketView conversationRedPacket = ViewBindings.findChildViewById(rootView, id);
            if (conversationRedPacket == null) {
                break missingId;
            }

            id = R.id.conversation_red_packet_tail;
            ImageView conversationRedPacketTail = ViewBindings.findChildViewById(rootView, id);
            if (conversationRedPacketTail == null) {
                break missingId;
            }

            return new ChatStartRedPacketBinding(rootView, conversationRedPacket,
                    conversationRedPacketTail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
