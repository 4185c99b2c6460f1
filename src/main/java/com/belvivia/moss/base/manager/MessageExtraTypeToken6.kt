/*
 * Carries the nullable MessageExtra type as a TypeToken subclass.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

internal class MessageExtraTypeToken6 : TypeToken<MessageExtra?>()
