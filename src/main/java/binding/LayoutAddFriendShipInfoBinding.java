/*
 * Keeps typed references to five views of the layout_add_friend_ship_info layout. Unlike the
 * self-rooted bindings, inflate puts the layout's content straight into the given parent and then
 * binds the parent itself, so the parent becomes the root. bind checks for the required IDs in a
 * fixed order and throws on the first one that is missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_add_friend_ship_info.xml. */
public final class LayoutAddFriendShipInfoBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvBtnReply;

    public final TextView tvApplyMsg;

    public final Button actionButton;

    public final LinearLayout container;

    public final TextView messageText;

    /**
     * The fields are assigned in a different order from the parameters. Each final field is still
     * set exactly once, so the order has no effect, but the call in bind must match the parameter
     * order.
     */
    private LayoutAddFriendShipInfoBinding(View rootView, TextView tvBtnReply, TextView tvApplyMsg, Button actionButton, LinearLayout container, TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.container = container;
        this.actionButton = actionButton;
        this.tvBtnReply = tvBtnReply;
        this.tvApplyMsg = tvApplyMsg;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating with a parent attaches the inflated content to that parent. bind(parent) then
     * searches beneath the parent, and getRoot returns the parent, not the layout's own top view.
     * The parent must not be null, since the value returned by inflate is not kept.
     */
    public static LayoutAddFriendShipInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.layout_add_friend_ship_info, parent);
        return bind(parent);
    }

    public static LayoutAddFriendShipInfoBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the missing ID for the error message. The
        // order is tvBtnReply, tvApplyMsg, actionButton, container, messageText, and the first
        // absent view wins.
        missingId: {
            id = R.id.tvBtnReply;
            TextView tvBtnReply = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnReply == null) {
                break missingId;
            }
            id = R.id.tvApplyMsg;
            TextView tvApplyMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyMsg == null) {
                break missingId;
            }
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            return new LayoutAddFriendShipInfoBinding(rootView, tvBtnReply, tvApplyMsg, actionButton, container, messageText);
        }
        // Reports the first missing view by its resource name, for example the container entry
        // when the first three views exist but container does not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
