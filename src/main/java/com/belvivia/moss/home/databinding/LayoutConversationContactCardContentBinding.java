/*
 * Inflates or binds the contact-card message layout and exposes its MessageContactCardView as
 * contactCard. inflate builds the view tree and hands its root to bind, which does one lookup and
 * wraps the result.
 */
package com.belvivia.moss.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.belvivia.moss.home.widget.MessageContactCardView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_contact_card_content.xml. */
public final class LayoutConversationContactCardContentBinding implements ViewBinding {
    private final View rootView;

    public final MessageContactCardView contactCard;

    private LayoutConversationContactCardContentBinding(View rootView, MessageContactCardView contactCard) {
        this.rootView = rootView;
        this.contactCard = contactCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutConversationContactCardContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then adding by hand keeps the inflated view
        // itself as the root that bind receives. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_conversation_contact_card_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutConversationContactCardContentBinding bind(View rootView) {
        // No null check is made here: contactCard holds whatever findViewById returns for this id.
        MessageContactCardView contactCard = rootView.findViewById(R.id.contactCard);
        return new LayoutConversationContactCardContentBinding(rootView, contactCard);
    }
}
