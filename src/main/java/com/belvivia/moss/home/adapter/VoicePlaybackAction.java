/*
 * Updates a voice message's playback state and refreshes its row through
 * ConversationMessageAdapter. Type 0 rewinds the message, sets play state 2, redraws the row and
 * then hands control to playNextVoice. Any other type sets play state 1 and redraws the row,
 * leaving the seek position unchanged.
 */
package com.belvivia.moss.home.adapter;

import com.belvivia.moss.home.model.VoiceConversationMessage;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class VoicePlaybackAction implements Function0 {
    public final int type;
    public final VoiceConversationMessage message;
    public final ConversationMessageAdapter adapter;

    public VoicePlaybackAction(VoiceConversationMessage voiceConversationMessage, ConversationMessageAdapter conversationMessageAdapter, int type) {
        this.type = type;
        this.message = voiceConversationMessage;
        this.adapter = conversationMessageAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                {
                    // The seek goes back to 0 so that replaying this message starts from the
                    // beginning.
                    Integer seek = 0;
                    VoiceConversationMessage message = this.message;
                    message.setSeek(seek);
                    message.setPlayState(2);
                    ConversationMessageAdapter conversationMessageAdapter = this.adapter;
                    // The row is redrawn with its new state before playNextVoice runs, so this
                    // message's view is current before playback moves on.
                    conversationMessageAdapter.updateMessage(message);
                    conversationMessageAdapter.playNextVoice(message, false);
                    break;
                }
            default:
                {
                    VoiceConversationMessage message = this.message;
                    // This branch does not reset the seek position, so a later resume keeps the
                    // current position.
                    message.setPlayState(1);
                    this.adapter.updateMessage(message);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
