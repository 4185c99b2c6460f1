/*
 * A second TypeToken subclass bound to MessageExtra, with the same empty body as MessageExtraType.
 */
package app.home.ui

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraTypeToken : TypeToken<MessageExtra>()
