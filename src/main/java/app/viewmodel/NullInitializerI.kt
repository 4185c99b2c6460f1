package app.viewmodel

import app.fragment.BaseConversationFragment
import functions.Callback2

internal class NullInitializerI : Callback2<BaseConversationFragment<*, *>?> {
    /**
     * Always returns null, used as the nullable reference for the fragment.
     */
    override fun invoke(): BaseConversationFragment<*, *>? = null
}
