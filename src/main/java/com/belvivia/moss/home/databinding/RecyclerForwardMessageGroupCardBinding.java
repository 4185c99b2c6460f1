/*
 * Holds the root of a forward-list group card row together with its required MessageGroupCardView,
 * resolved once by bind. bind either returns the pair or throws a NullPointerException carrying
 * the resource name of the missing id.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.MessageGroupCardView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_forward_message_group_card.xml. */
public final class RecyclerForwardMessageGroupCardBinding implements ViewBinding {
    private final View rootView;

    public final MessageGroupCardView groupCard;

    private RecyclerForwardMessageGroupCardBinding(View rootView, MessageGroupCardView groupCard) {
        this.rootView = rootView;
        this.groupCard = groupCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerForwardMessageGroupCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.groupCard;
            // The generic lookup is cast to MessageGroupCardView on assignment, so a different
            // view type under this id throws ClassCastException here rather than returning null.
            MessageGroupCardView groupCard = ViewBindings.findChildViewById(rootView, id);
            if (groupCard == null) {
                break missingId;
            }
            return new RecyclerForwardMessageGroupCardBinding(rootView, groupCard);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
