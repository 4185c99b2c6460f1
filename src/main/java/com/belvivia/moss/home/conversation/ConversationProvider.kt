package com.belvivia.moss.home.conversation

import base.BaseConversationFragment

// Supplies the ConversationFragment itself as the owner
class ConversationProvider(val fragment: ConversationFragment) : Function0<BaseConversationFragment<*, *>> {
    /**
     * Always returns the same fragment it was built with.
     */
    override fun invoke(): BaseConversationFragment<*, *> = fragment
}
