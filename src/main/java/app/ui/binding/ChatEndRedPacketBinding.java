/*
 * Holds typed references to a red-packet view and its tail image found beneath a
 * ChatMessageEndView. bind looks up both by resource id in a fixed order. It returns a binding
 * holding them with the root, or throws a NullPointerException naming the first id that was not
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.belvivia.moss.home.widget.ChatMessageEndView;
import com.belvivia.moss.home.widget.MessageRedPacketView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatEndRedPacketBinding implements ViewBinding {
    public final View rootView;

    public final MessageRedPacketView conversationRedPacket;

    public final ImageView conversationRedPacketTail;

    public ChatEndRedPacketBinding(View rootView,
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

    public static ChatEndRedPacketBinding bind(ChatMessageEndView rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. id is set
        // before each lookup, so after a break it still holds the id that failed; for example, a
        // missing tail reports conversation_red_packet_tail.
        missingId: {
            id = R.id.conversation_red_packet;
            MessageRedPacketView conversationRedPacket = ViewBindings.findChildViewById(rootView, id);
            if (conversationRedPacket == null) {
                break missingId;
            }

            id = R.id.conversation_red_packet_tail;
            ImageView conversationRedPacketTail = ViewBindings.findChildViewById(rootView, id);
            if (conversationRedPacketTail == null) {
                break missingId;
            }

            return new ChatEndRedPacketBinding(rootView, conversationRedPacket,
                    conversationRedPacketTail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
