/*
 * Binds four children of a LinearLayoutCompat root (a content TextView, a MessageStateView, an
 * image tag and an AttachAwareTextView) so callers use typed fields. bind looks them up in that
 * order and throws for the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.belvivia.moss.home.widget.AttachAwareTextView;
import com.belvivia.moss.home.widget.MessageStateView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationRecallBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final TextView conversationContent;

    public final MessageStateView conversationState;

    public final AppCompatImageView conversationTag;

    /**
     * Typed as AttachAwareTextView, so the view under recall_edit must be that class or a
     * subclass; any other TextView fails the assignment in bind with ClassCastException.
     */
    public final AttachAwareTextView recallEdit;

    public ConversationRecallBinding(LinearLayoutCompat rootView,
                                     TextView conversationContent,
                                     MessageStateView conversationState,
                                     AppCompatImageView conversationTag,
                                     AttachAwareTextView recallEdit) {
        this.rootView = rootView;
        this.conversationContent = conversationContent;
        this.conversationState = conversationState;
        this.conversationTag = conversationTag;
        this.recallEdit = recallEdit;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ConversationRecallBinding bind(View rootView) {
        int id;
        missingId: {
            // conversation_content and conversation_state are the same ids the content-state
            // binding looks up, but here they must sit beneath a LinearLayoutCompat root.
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

            id = R.id.conversation_tag;
            AppCompatImageView conversationTag = ViewBindings.findChildViewById(rootView, id);
            if (conversationTag == null) {
                break missingId;
            }

            // Last required lookup. All three earlier views may be present and bind still fails
            // here, reporting recall_edit.
            id = R.id.recall_edit;
            AttachAwareTextView recallEdit = ViewBindings.findChildViewById(rootView, id);
            if (recallEdit == null) {
                break missingId;
            }

            // Casting the root to LinearLayoutCompat is deferred until every child has been found.
            return new ConversationRecallBinding((LinearLayoutCompat) rootView, conversationContent,
                    conversationState, conversationTag, recallEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
