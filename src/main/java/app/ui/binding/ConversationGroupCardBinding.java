/*
 * Finds the group-card view beneath a ConstraintLayout root and keeps it together with the root.
 * bind returns the binding when the card exists and throws NullPointerException with its resource
 * name when it does not.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.home.widget.MessageGroupCardView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationGroupCardBinding implements ViewBinding {
    /**
     * Declared as View. bind passes a ConstraintLayout, but the public constructor accepts any
     * view, so layout-specific use needs a cast.
     */
    public final View rootView;

    public final MessageGroupCardView conversationGroupCard;

    public ConversationGroupCardBinding(View rootView,
                                        MessageGroupCardView conversationGroupCard) {
        this.rootView = rootView;
        this.conversationGroupCard = conversationGroupCard;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ConversationGroupCardBinding bind(ConstraintLayout rootView) {
        int id;
        missingId: {
            id = R.id.conversation_group_card;
            MessageGroupCardView conversationGroupCard = ViewBindings.findChildViewById(rootView, id);
            if (conversationGroupCard == null) {
                break missingId;
            }

            return new ConversationGroupCardBinding(rootView, conversationGroupCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
