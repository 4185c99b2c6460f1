/*
 * An empty TypeToken subclass whose supertype records the argument VoiceExtra.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.VoiceExtra
import com.belvivia.moss.sdk.util.TypeToken

class VoiceExtraToken : TypeToken<VoiceExtra>()
