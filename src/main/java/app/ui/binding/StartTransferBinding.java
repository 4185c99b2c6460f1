/*
 * Binds a ChatMessageStartView holding a transfer view and a tail icon, under the same ids
 * EndTransferBinding uses. bind requires both, searching for the transfer view first, and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.ChatMessageStartView;
import com.belvivia.moss.home.widget.MessageTransferView;

import orzs.faawt.ckj_20260322175801.R;

public final class StartTransferBinding implements ViewBinding {
    public final View rootView;
    public final MessageTransferView transferView;
    public final ImageView transferTailIcon;

    public StartTransferBinding(View rootView, MessageTransferView transferView, ImageView transferTailIcon) {
        this.rootView = rootView;
        this.transferView = transferView;
        this.transferTailIcon = transferTailIcon;
    }

    public static StartTransferBinding bind(ChatMessageStartView root) {
        int viewId = R.id.conversation_transfer;
        MessageTransferView transfer = (MessageTransferView) ViewBindings.findChildViewById(root, viewId);
        if (transfer != null) {
            // viewId moves to the tail id before that search, so the message names the tail when
            // only it is absent.
            viewId = R.id.conversation_transfer_tail;
            ImageView tail = (ImageView) ViewBindings.findChildViewById(root, viewId);
            if (tail != null) {
                // The root is stored as a plain View; getRoot returns it unchanged.
                return new StartTransferBinding(root, transfer, tail);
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
