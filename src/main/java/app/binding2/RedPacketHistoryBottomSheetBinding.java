/*
 * Wraps red_packet_history_bottom_sheet.xml with two required children. inflate inflates the
 * layout, attaches it to the parent only on request, and calls bind; bind finds both views or
 * throws naming the first one missing. The constructor is private, so every instance comes from
 * bind with non-null fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for red_packet_history_bottom_sheet.xml. */
public final class RedPacketHistoryBottomSheetBinding implements ViewBinding {
    private final View rootView;

    /**
     * Plain View type, so any widget with this id passes bind without a cast failure.
     */
    public final View redPacketHistory;

    public final Button btnCancel;

    private RedPacketHistoryBottomSheetBinding(View rootView, View redPacketHistory, Button btnCancel) {
        this.rootView = rootView;
        this.redPacketHistory = redPacketHistory;
        this.btnCancel = btnCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RedPacketHistoryBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RedPacketHistoryBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.red_packet_history_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks redPacketHistory first, so when both children are absent the message names
     * redPacketHistory.
     */
    public static RedPacketHistoryBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.redPacketHistory;
            View redPacketHistory = ViewBindings.findChildViewById(rootView, id);
            if (redPacketHistory == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            return new RedPacketHistoryBottomSheetBinding(rootView, redPacketHistory, btnCancel);
        }
        // id here is whichever lookup failed. getResourceName throws Resources.NotFoundException
        // if the id has no name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
