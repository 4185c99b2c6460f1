/*
 * TypeToken subclass fixing its type argument to MessageExtra.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraType : TypeToken<MessageExtra>()
