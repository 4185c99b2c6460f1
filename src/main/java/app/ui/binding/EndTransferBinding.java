/*
 * Binds a ChatMessageEndView holding a transfer view and a tail icon. bind requires both, looking
 * up the transfer view first, and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.ChatMessageEndView;
import com.belvivia.moss.home.widget.MessageTransferView;

import orzs.faawt.ckj_20260322175801.R;

public final class EndTransferBinding implements ViewBinding {
    public final View rootView;
    public final MessageTransferView transferView;
    public final ImageView transferTailIcon;

    public EndTransferBinding(View rootView, MessageTransferView transferView, ImageView transferTailIcon) {
        this.rootView = rootView;
        this.transferView = transferView;
        this.transferTailIcon = transferTailIcon;
    }

    /**
     * Taking ChatMessageEndView keeps bind from being handed another root type; it is stored as a
     * plain View, which is all getRoot needs.
     */
    public static EndTransferBinding bind(ChatMessageEndView root) {
        int viewId = R.id.conversation_transfer;
        MessageTransferView transfer = (MessageTransferView) ViewBindings.findChildViewById(root, viewId);
        if (transfer != null) {
            // viewId is advanced before each lookup so the exception names the view that was not
            // found.
            viewId = R.id.conversation_transfer_tail;
            ImageView tail = (ImageView) ViewBindings.findChildViewById(root, viewId);
            if (tail != null) {
                return new EndTransferBinding(root, transfer, tail);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(viewId)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
