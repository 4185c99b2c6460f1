package com.belvivia.moss.home.adapter;

import app.ui.binding.ConversationContentMediaBinding;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * A Kotlin callback that clears the background colour of the conversation media card in the
 * binding it holds.
 */
public final class CardBackgroundResetAction implements Function0 {
    public final int type;
    public final ConversationContentMediaBinding binding;

    public CardBackgroundResetAction(ConversationContentMediaBinding conversationContentMediaBinding, int type) {
        this.type = type;
        this.binding = conversationContentMediaBinding;
    }

    /**
     * Both branches set the colour int 0, which is fully transparent, so the type does not change
     * the result.
     */
    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.binding.conversationContentCard.setCardBackgroundColor(0);
                return Unit.INSTANCE;
            default:
                this.binding.conversationContentCard.setCardBackgroundColor(0);
                return Unit.INSTANCE;
        }
    }
}
