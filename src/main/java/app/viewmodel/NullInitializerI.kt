/*
 * Function0 that always returns null, typed as a nullable BaseConversationFragment.
 */
package app.viewmodel

import base.BaseConversationFragment

internal class NullInitializerI : Function0<BaseConversationFragment<*, *>?> {
    override fun invoke(): BaseConversationFragment<*, *>? = null
}
