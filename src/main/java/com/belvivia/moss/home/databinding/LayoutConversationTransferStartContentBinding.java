/*
 * Binds the start-side transfer message layout: transferView and ivStatus are looked up once
 * beneath the given root and stored in final fields. No inflate is offered, so callers inflate the
 * layout themselves and pass its root to bind.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.MessageTransferView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_transfer_start_content.xml. */
public final class LayoutConversationTransferStartContentBinding implements ViewBinding {
    private final View rootView;

    public final MessageTransferView transferView;

    public final ImageView ivStatus;

    private LayoutConversationTransferStartContentBinding(View rootView, MessageTransferView transferView, ImageView ivStatus) {
        this.rootView = rootView;
        this.transferView = transferView;
        this.ivStatus = ivStatus;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The first lookup that returns null ends the search. id then names that view for the
     * exception, and any later lookup is skipped.
     */
    public static LayoutConversationTransferStartContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.transferView;
            MessageTransferView transferView = ViewBindings.findChildViewById(rootView, id);
            if (transferView == null) {
                break missingId;
            }
            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }
            return new LayoutConversationTransferStartContentBinding(rootView, transferView, ivStatus);
        }
        // Throwing here means a returned binding never has a null transferView or ivStatus.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
