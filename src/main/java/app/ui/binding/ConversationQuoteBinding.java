/*
 * Collects the quote container, its text, its Lottie image and the image's CardView from a
 * FrameLayout root. bind checks the four ids in field order and either builds the binding or
 * throws naming the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationQuoteBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Found among the root's descendants, so it is a separate view from rootView even though both
     * are FrameLayouts.
     */
    public final FrameLayout conversationQuote;

    public final TextView conversationQuoteContent;

    public final LottieAnimationView conversationQuoteImage;

    /**
     * Looked up last, so a layout that has the image but no container still fails bind, with
     * conversation_quote_image_container in the message.
     */
    public final CardView conversationQuoteImageContainer;

    public ConversationQuoteBinding(FrameLayout rootView,
                                    FrameLayout conversationQuote,
                                    TextView conversationQuoteContent,
                                    LottieAnimationView conversationQuoteImage,
                                    CardView conversationQuoteImageContainer) {
        this.rootView = rootView;
        this.conversationQuote = conversationQuote;
        this.conversationQuoteContent = conversationQuoteContent;
        this.conversationQuoteImage = conversationQuoteImage;
        this.conversationQuoteImageContainer = conversationQuoteImageContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ConversationQuoteBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so the error path can report which view failed without
        // separate flags.
        missingId: {
            id = R.id.conversation_quote;
            FrameLayout conversationQuote = ViewBindings.findChildViewById(rootView, id);
            if (conversationQuote == null) {
                break missingId;
            }

            id = R.id.conversation_quote_content;
            TextView conversationQuoteContent = ViewBindings.findChildViewById(rootView, id);
            if (conversationQuoteContent == null) {
                break missingId;
            }

            id = R.id.conversation_quote_image;
            LottieAnimationView conversationQuoteImage = ViewBindings.findChildViewById(rootView, id);
            if (conversationQuoteImage == null) {
                break missingId;
            }

            id = R.id.conversation_quote_image_container;
            CardView conversationQuoteImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (conversationQuoteImageContainer == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all four lookups, so a wrong root type
            // surfaces as ClassCastException, not as the missing-view error.
            return new ConversationQuoteBinding((FrameLayout) rootView, conversationQuote,
                    conversationQuoteContent, conversationQuoteImage, conversationQuoteImageContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
