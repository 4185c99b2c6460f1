/*
 * Gives a typed handle to the ListMoreTextView beneath a ConstraintLayout root. bind requires that
 * one view and throws NullPointerException naming conversation_text when it is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.home.widget.expandable.ListMoreTextView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationTextBinding implements ViewBinding {
    public final View rootView;

    public final ListMoreTextView conversationText;

    public ConversationTextBinding(View rootView,
                                   ListMoreTextView conversationText) {
        this.rootView = rootView;
        this.conversationText = conversationText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The parameter is already a ConstraintLayout while the field is a plain View, so getRoot
     * loses the layout type. With a single lookup, the error can only ever name conversation_text.
     */
    public static ConversationTextBinding bind(ConstraintLayout rootView) {
        int id;
        missingId: {
            id = R.id.conversation_text;
            ListMoreTextView conversationText = ViewBindings.findChildViewById(rootView, id);
            if (conversationText == null) {
                break missingId;
            }

            return new ConversationTextBinding(rootView, conversationText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
