/*
 * Wraps the group-card message layout's root and its MessageGroupCardView. Callers either call
 * inflate, which creates the tree and may add it to parent, or call bind on a root they already
 * hold; both paths end in the same single lookup.
 */
package com.belvivia.moss.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.belvivia.moss.home.widget.MessageGroupCardView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_group_card_content.xml. */
public final class LayoutConversationGroupCardContentBinding implements ViewBinding {
    private final View rootView;

    public final MessageGroupCardView groupCard;

    private LayoutConversationGroupCardContentBinding(View rootView, MessageGroupCardView groupCard) {
        this.rootView = rootView;
        this.groupCard = groupCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * attachToParent set to true requires a non-null parent, because the root is added through
     * parent.addView.
     */
    public static LayoutConversationGroupCardContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_conversation_group_card_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutConversationGroupCardContentBinding bind(View rootView) {
        // findViewById also matches the root itself if the root carries this id. The result is
        // kept without a null check.
        MessageGroupCardView groupCard = rootView.findViewById(R.id.groupCard);
        return new LayoutConversationGroupCardContentBinding(rootView, groupCard);
    }
}
