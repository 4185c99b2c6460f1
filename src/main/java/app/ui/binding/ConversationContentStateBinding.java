/*
 * Binds a content TextView and a MessageStateView beneath a ConstraintLayout root, looking up the
 * content first and the state second. The root is exposed both as a View through getRoot and as a
 * ConstraintLayout through getRootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.home.widget.MessageStateView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationContentStateBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView conversationContent;

    public final MessageStateView conversationState;

    public ConversationContentStateBinding(ConstraintLayout rootView,
                                           TextView conversationContent, MessageStateView conversationState) {
        this.rootView = rootView;
        this.conversationContent = conversationContent;
        this.conversationState = conversationState;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers avoid a cast.
     */
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ConversationContentStateBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.conversation_content;
            TextView conversationContent = ViewBindings.findChildViewById(rootView, id);
            if (conversationContent == null) {
                break missingId;
            }

            id = R.id.conversation_state;
            MessageStateView conversationState = ViewBindings.findChildViewById(rootView, id);
            if (conversationState == null) {
                break missingId;
            }

            // The root is cast only once both children are found. A root that is not a
            // ConstraintLayout throws ClassCastException here even though the lookups succeeded.
            return new ConversationContentStateBinding((ConstraintLayout) rootView, conversationContent,
                    conversationState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
