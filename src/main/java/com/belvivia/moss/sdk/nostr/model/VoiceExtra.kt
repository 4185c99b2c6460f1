/*
 * Adds a mutable listened flag (false by default) to MessageExtra and overrides its nullable
 * duration.
 */
package com.belvivia.moss.sdk.nostr.model

class VoiceExtra(var isListened: Boolean = false, override var duration: Long?) : MessageExtra()
