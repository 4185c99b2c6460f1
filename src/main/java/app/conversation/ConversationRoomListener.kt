package app.conversation

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.ConversationRoom

/** Receives changes of conversation room rows. */
interface ConversationRoomListener : Observer<ConversationRoom>
