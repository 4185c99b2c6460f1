/*
 * Each call returns the OutgoingCallFragment held since construction, typed as
 * BaseConversationFragment.
 */
package com.belvivia.moss.call.group

import base.BaseConversationFragment

class OutgoingCallFragmentProvider(val fragment: OutgoingCallFragment) :
    () -> BaseConversationFragment<*, *> {

    override fun invoke(): BaseConversationFragment<*, *> {
        return fragment
    }
}
