package com.belvivia.moss.moments.util

import com.belvivia.moss.moments.model.WsMomentsReply
import com.belvivia.moss.sdk.util.TypeToken

/**
 * Subclassing keeps the generic type at runtime for deserialization.
 */
class WsMomentsReplyTypeToken : TypeToken<WsMomentsReply>()
