package app.conversation

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.ConversationRoom

/** Passes conversation room row changes on to every subscribed [ConversationRoomListener]. */
class ConversationRoomDao :
    ObserverRegistry<ConversationRoom, ConversationRoomListener>(),
    ConversationRoomListener
