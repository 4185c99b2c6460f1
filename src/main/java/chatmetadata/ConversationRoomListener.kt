package chatmetadata

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata

/** Receives changes of chat_metadata rows. */
interface ConversationRoomListener : Observer<ConversationRoomMetadata>
