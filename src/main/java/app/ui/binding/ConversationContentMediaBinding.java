/*
 * Pairs a CardView with the Lottie media view from a ConstraintLayout root, so callers reach both
 * through fields. bind requires both ids, checking the card first, and otherwise throws with the
 * resource name of the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationContentMediaBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CardView conversationContentCard;

    public final LottieAnimationView conversationContentMedia;

    public ConversationContentMediaBinding(ConstraintLayout rootView,
                                           CardView conversationContentCard,
                                           LottieAnimationView conversationContentMedia) {
        this.rootView = rootView;
        this.conversationContentCard = conversationContentCard;
        this.conversationContentMedia = conversationContentMedia;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Takes an already typed ConstraintLayout, so no cast is needed and the root type is checked
     * at compile time; a wrong root type cannot reach this method.
     */
    public static ConversationContentMediaBinding bind(ConstraintLayout rootView) {
        int id;
        missingId: {
            id = R.id.conversation_content_card;
            CardView conversationContentCard = ViewBindings.findChildViewById(rootView, id);
            if (conversationContentCard == null) {
                break missingId;
            }

            // Reached only when the card was found. If the media view is missing, id now holds
            // conversation_content_media, and that is the name reported.
            id = R.id.conversation_content_media;
            LottieAnimationView conversationContentMedia = ViewBindings.findChildViewById(rootView, id);
            if (conversationContentMedia == null) {
                break missingId;
            }

            return new ConversationContentMediaBinding(rootView,
                    conversationContentCard, conversationContentMedia);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
