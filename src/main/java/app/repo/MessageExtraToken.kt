/*
 * Fixes the type argument of TypeToken to MessageExtra in a concrete subclass.
 */
package app.repo

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraToken : TypeToken<MessageExtra>()
