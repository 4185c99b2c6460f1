package com.belvivia.moss.home.conversation

import base.BaseConversationFragment
import kotlin.Function0 as Callback2

// Supplies the TeamConversationFragment itself as the owner
class TeamConversationProvider(val fragment: TeamConversationFragment) : Callback2<BaseConversationFragment<*, *>> {
    /**
     * Always returns the same fragment it was built with.
     */
    override fun invoke(): BaseConversationFragment<*, *> = fragment
}
