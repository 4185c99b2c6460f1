/*
 * Binds the quote block of an end-side conversation row: a CardView, a quote TextView and an
 * ImageView, each required and exposed as a final field. bind resolves them in the order card,
 * text, image and throws at the first one absent, so the constructor runs only with all three
 * found.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_quote_end.xml. */
public final class RecyclerItemConversationQuoteEndBinding implements ViewBinding {
    private final View rootView;

    /**
     * Typed as CardView; a view of another class under this id makes bind throw ClassCastException
     * on assignment.
     */
    public final CardView cvQuoteImage;

    public final TextView tvQuote;

    public final ImageView ivQuoteImage;

    private RecyclerItemConversationQuoteEndBinding(View rootView, CardView cvQuoteImage, TextView tvQuote, ImageView ivQuoteImage) {
        this.rootView = rootView;
        this.cvQuoteImage = cvQuoteImage;
        this.tvQuote = tvQuote;
        this.ivQuoteImage = ivQuoteImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemConversationQuoteEndBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cvQuoteImage;
            CardView cvQuoteImage = ViewBindings.findChildViewById(rootView, id);
            if (cvQuoteImage == null) {
                break missingId;
            }
            id = R.id.tvQuote;
            TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
            if (tvQuote == null) {
                break missingId;
            }
            id = R.id.ivQuoteImage;
            // Example: card and text found, image missing: id is ivQuoteImage when the break runs,
            // so the error names it and no binding is created.
            ImageView ivQuoteImage = ViewBindings.findChildViewById(rootView, id);
            if (ivQuoteImage == null) {
                break missingId;
            }
            return new RecyclerItemConversationQuoteEndBinding(rootView, cvQuoteImage, tvQuote, ivQuoteImage);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
