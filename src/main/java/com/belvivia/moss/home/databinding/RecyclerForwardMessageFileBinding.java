/*
 * Gives typed access to the MessageFileCardView inside a forward-list file row. bind is the only
 * factory: it looks the card up under fileCard's id and returns a binding holding root and card,
 * or throws naming the id when the card is absent.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.MessageFileCardView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_forward_message_file.xml. */
public final class RecyclerForwardMessageFileBinding implements ViewBinding {
    private final View rootView;

    public final MessageFileCardView fileCard;

    private RecyclerForwardMessageFileBinding(View rootView, MessageFileCardView fileCard) {
        this.rootView = rootView;
        this.fileCard = fileCard;
    }

    @Override
    public View getRoot() {
        // Returns the same root passed to bind; the binding neither inflates nor attaches it.
        return rootView;
    }

    public static RecyclerForwardMessageFileBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fileCard;
            MessageFileCardView fileCard = ViewBindings.findChildViewById(rootView, id);
            if (fileCard == null) {
                break missingId;
            }
            return new RecyclerForwardMessageFileBinding(rootView, fileCard);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
