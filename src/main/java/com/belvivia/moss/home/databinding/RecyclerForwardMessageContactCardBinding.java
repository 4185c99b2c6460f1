/*
 * Wraps a forward-list contact card row: the root plus one required MessageContactCardView reached
 * through contactCard. Construction goes only through bind, which finds the card among the root's
 * children or throws a NullPointerException naming its id.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.MessageContactCardView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_forward_message_contact_card.xml. */
public final class RecyclerForwardMessageContactCardBinding implements ViewBinding {
    private final View rootView;

    public final MessageContactCardView contactCard;

    private RecyclerForwardMessageContactCardBinding(View rootView, MessageContactCardView contactCard) {
        this.rootView = rootView;
        this.contactCard = contactCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerForwardMessageContactCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contactCard;
            MessageContactCardView contactCard = ViewBindings.findChildViewById(rootView, id);
            if (contactCard == null) {
                // Jumps to the throw below, so the constructor is never called with a null card
                // and contactCard is non-null in every instance.
                break missingId;
            }
            return new RecyclerForwardMessageContactCardBinding(rootView, contactCard);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
