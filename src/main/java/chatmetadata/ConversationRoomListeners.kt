package chatmetadata

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata

/** Passes chat_metadata row changes on to every subscribed [ConversationRoomListener]. */
class ConversationRoomListeners :
    ObserverRegistry<ConversationRoomMetadata, ConversationRoomListener>(),
    ConversationRoomListener
