package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_contact_card_content.xml. */
public final class LayoutConversationContactCardContentBinding implements ViewBinding {
    private final View rootView;

    public final View contactCard;

    private LayoutConversationContactCardContentBinding(View rootView, View contactCard) {
        this.rootView = rootView;
        this.contactCard = contactCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutConversationContactCardContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contactCard;
            View contactCard = ViewBindings.findChildViewById(rootView, id);
            if (contactCard == null) {
                break missingId;
            }
            return new LayoutConversationContactCardContentBinding(rootView, contactCard);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
