package app.viewmodel

import base.BaseConversationFragment
import kotlin.Function0 as Callback2

internal class NullInitializerI : Callback2<BaseConversationFragment<*, *>?> {
    /**
     * Always returns null, used as the nullable reference for the fragment.
     */
    override fun invoke(): BaseConversationFragment<*, *>? = null
}
