/*
 * Gives typed access to the MessageFileCardView in the file message layout, either by inflating
 * that layout first through inflate or by wrapping an existing root through bind.
 */
package com.belvivia.moss.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.belvivia.moss.home.widget.MessageFileCardView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_file_content.xml. */
public final class LayoutConversationFileContentBinding implements ViewBinding {
    private final View rootView;

    public final MessageFileCardView fileCard;

    private LayoutConversationFileContentBinding(View rootView, MessageFileCardView fileCard) {
        this.rootView = rootView;
        this.fileCard = fileCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutConversationFileContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the new root rather than parent.
        // addView attaches it only when asked, and bind then looks up fileCard under it.
        View root = inflater.inflate(R.layout.layout_conversation_file_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutConversationFileContentBinding bind(View rootView) {
        // The lookup result is stored as it is, with no missing-view exception like the one in the
        // checked bindings.
        MessageFileCardView fileCard = rootView.findViewById(R.id.fileCard);
        return new LayoutConversationFileContentBinding(rootView, fileCard);
    }
}
