/*
 * Resolves a conversation notification row's text view and its MessageStateView and exposes both
 * as final fields. bind looks for tvContent first, then stateView, throws at the first one
 * missing, and builds the binding only when both are present.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.MessageStateView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_notification.xml. */
public final class RecyclerItemConversationNotificationBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvContent;

    public final MessageStateView stateView;

    private RecyclerItemConversationNotificationBinding(View rootView, TextView tvContent, MessageStateView stateView) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.stateView = stateView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemConversationNotificationBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            // Reached only when tvContent was found; if stateView is missing, id now names it, so
            // the message points at stateView rather than tvContent.
            id = R.id.stateView;
            MessageStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            return new RecyclerItemConversationNotificationBinding(rootView, tvContent, stateView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
