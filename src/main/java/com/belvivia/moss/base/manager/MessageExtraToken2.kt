/*
 * Defines a TypeToken subclass that fixes the nullable MessageExtra type argument.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraToken2 : TypeToken<MessageExtra?>()
