/*
 * Wraps an existing AgreementFragment as a function that returns that same fragment on each call.
 */
package com.belvivia.moss.wallet.settings.auth

import base.BaseConversationFragment

class AgreementFragmentProvider(val fragment: AgreementFragment): () -> BaseConversationFragment<*, *> {
    override fun invoke(): BaseConversationFragment<*, *> {
        return fragment
    }
}
