/*
 * Binds a ConstraintLayout whose only required child is a contact card view; bind throws a
 * NullPointerException naming conversation_contact_card when it is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.MessageContactCardView;

import orzs.faawt.ckj_20260322175801.R;

public final class StartContactCardBinding implements ViewBinding {
    public final MessageContactCardView contactCard;
    public final ConstraintLayout rootLayout;

    public StartContactCardBinding(ConstraintLayout rootLayout, MessageContactCardView contactCard) {
        this.rootLayout = rootLayout;
        this.contactCard = contactCard;
    }

    public static StartContactCardBinding bind(View root) {
        int viewId = R.id.conversation_contact_card;
        MessageContactCardView view = (MessageContactCardView) ViewBindings.findChildViewById(root, viewId);
        if (view != null) {
            // The root is cast to ConstraintLayout only after the card is found, so a missing card
            // is reported before a root of the wrong type, and the lookup itself works on any
            // View.
            return new StartContactCardBinding((ConstraintLayout) root, view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(viewId)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
