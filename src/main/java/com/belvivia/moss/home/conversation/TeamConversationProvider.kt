package com.belvivia.moss.home.conversation

import base.BaseConversationFragment

// Supplies the TeamConversationFragment itself as the owner
class TeamConversationProvider(val fragment: TeamConversationFragment) : Function0<BaseConversationFragment<*, *>> {
    /**
     * Always returns the same fragment it was built with.
     */
    override fun invoke(): BaseConversationFragment<*, *> = fragment
}
