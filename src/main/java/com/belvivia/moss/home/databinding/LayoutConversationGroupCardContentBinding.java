package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_group_card_content.xml. */
public final class LayoutConversationGroupCardContentBinding implements ViewBinding {
    private final View rootView;

    public final View groupCard;

    private LayoutConversationGroupCardContentBinding(View rootView, View groupCard) {
        this.rootView = rootView;
        this.groupCard = groupCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutConversationGroupCardContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.groupCard;
            View groupCard = ViewBindings.findChildViewById(rootView, id);
            if (groupCard == null) {
                break missingId;
            }
            return new LayoutConversationGroupCardContentBinding(rootView, groupCard);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
