package com.belvivia.moss.home.conversation

import base.BaseConversationFragment
import kotlin.Function0 as Callback2

// Supplies the ConversationFragment itself as the owner
class ConversationProvider(val fragment: ConversationFragment) : Callback2<BaseConversationFragment<*, *>> {
    /**
     * Always returns the same fragment it was built with.
     */
    override fun invoke(): BaseConversationFragment<*, *> = fragment
}
