/*
 * Returns the wrapped incoming call fragment as a BaseConversationFragment on each call.
 */
package com.belvivia.moss.call.group

import base.BaseConversationFragment

class FragmentOwnerProvider(
    val fragment: IncomingCallFragment
) : () -> BaseConversationFragment<*, *> {

    override fun invoke(): BaseConversationFragment<*, *> = fragment
}
