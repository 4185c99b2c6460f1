/*
 * Gives typed access to the contact-card view inside a ConstraintLayout root. bind finds the card
 * by id and casts the root, returning a binding or throwing NullPointerException with the resource
 * name when the card is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.home.widget.MessageContactCardView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationContactCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MessageContactCardView conversationContactCard;

    public ConversationContactCardBinding(ConstraintLayout rootView,
                                          MessageContactCardView conversationContactCard) {
        this.rootView = rootView;
        this.conversationContactCard = conversationContactCard;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ConversationContactCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.conversation_contact_card;
            MessageContactCardView conversationContactCard = ViewBindings.findChildViewById(rootView, id);
            if (conversationContactCard == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after the card is found, so a root of
            // another type passes the lookup and then fails here with ClassCastException.
            return new ConversationContactCardBinding((ConstraintLayout) rootView,
                    conversationContactCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
