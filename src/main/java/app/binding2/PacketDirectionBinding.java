/*
 * Bundles a LinearLayout root and three TextViews that the caller has already found; nothing here
 * inflates or looks anything up, and the constructor stores each argument as given without checks.
 * getRoot returns the LinearLayout with its concrete type, so callers need no cast.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding for fragment_red_packet_direction_bottom_sheet.xml; its owner looks the views up and builds it. */
public final class PacketDirectionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView btnCancel;

    public final TextView redPacketFrom;

    public final TextView redPacketTo;

    public PacketDirectionBinding(LinearLayout rootView, TextView btnCancel, TextView redPacketFrom, TextView redPacketTo) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.redPacketFrom = redPacketFrom;
        this.redPacketTo = redPacketTo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
