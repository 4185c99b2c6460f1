/*
 * Carries a red packet message view's avatar, name and state texts together with the
 * MessageRedPacketView root; the constructor only stores what it is given, so the caller decides
 * where these views come from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.home.widget.MessageRedPacketView;

/** View binding for layout_message_red_packet_view.xml; its owner looks the views up and builds it. */
public final class RedPacketBinding implements ViewBinding {
    private final MessageRedPacketView rootView;

    public final ImageView msgRedPacketAvatar;

    public final TextView msgRedPacketName;

    public final TextView msgRedPacketState;

    public RedPacketBinding(MessageRedPacketView rootView, ImageView msgRedPacketAvatar, TextView msgRedPacketName, TextView msgRedPacketState) {
        this.rootView = rootView;
        this.msgRedPacketAvatar = msgRedPacketAvatar;
        this.msgRedPacketName = msgRedPacketName;
        this.msgRedPacketState = msgRedPacketState;
    }

    /**
     * Returns the MessageRedPacketView as its own type, without a cast.
     */
    @Override
    public MessageRedPacketView getRoot() {
        return rootView;
    }
}
