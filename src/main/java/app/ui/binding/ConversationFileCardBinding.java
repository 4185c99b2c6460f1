package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.home.widget.MessageFileCardView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Wraps a single file card view found inside a ConstraintLayout root.
 */
public final class ConversationFileCardBinding implements ViewBinding {
    public final View rootView;

    public final MessageFileCardView conversationFile;

    public ConversationFileCardBinding(View rootView,
                                   MessageFileCardView conversationFile) {
        this.rootView = rootView;
        this.conversationFile = conversationFile;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root parameter is already a ConstraintLayout, so no cast is needed; the only failure is
     * a missing conversation_file child.
     */
    public static ConversationFileCardBinding bind(ConstraintLayout rootView) {
        int id;
        missingId: {
            id = R.id.conversation_file;
            MessageFileCardView conversationFile = ViewBindings.findChildViewById(rootView, id);
            if (conversationFile == null) {
                break missingId;
            }

            return new ConversationFileCardBinding(rootView, conversationFile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
