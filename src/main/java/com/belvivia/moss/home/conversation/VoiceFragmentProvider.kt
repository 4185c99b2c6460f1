/*
 * Returns the wrapped VoiceFragment each time it is invoked.
 */
package com.belvivia.moss.home.conversation

class VoiceFragmentProvider(val fragment: VoiceFragment) : Function0<Any> {
    override fun invoke(): Any = fragment
}
