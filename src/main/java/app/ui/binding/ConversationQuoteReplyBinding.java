/*
 * Has the same four-view quote structure as the plain quote binding, with identical ids and types.
 * bind requires the quote FrameLayout, its text, the Lottie image and the image CardView, and
 * throws for the first one absent.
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

public final class ConversationQuoteReplyBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Child container with id conversation_quote, located beneath the root rather than being the
     * root itself, since the search covers descendants.
     */
    public final FrameLayout conversationQuote;

    public final TextView conversationQuoteContent;

    public final LottieAnimationView conversationQuoteImage;

    public final CardView conversationQuoteImageContainer;

    public ConversationQuoteReplyBinding(FrameLayout rootView,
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

    /**
     * Accepts any View. The lookups run first and the FrameLayout cast last, so a non-FrameLayout
     * root that has all four children raises ClassCastException at the return.
     */
    public static ConversationQuoteReplyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.conversation_quote;
            FrameLayout conversationQuote = ViewBindings.findChildViewById(rootView, id);
            if (conversationQuote == null) {
                break missingId;
            }

            // For example, if the quote container exists but the text view does not, the break
            // happens here with id set to conversation_quote_content, and the image lookups are
            // skipped.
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

            return new ConversationQuoteReplyBinding((FrameLayout) rootView, conversationQuote,
                    conversationQuoteContent, conversationQuoteImage, conversationQuoteImageContainer);
        }
        // getResourceName resolves the id through the root's Resources into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
