/*
 * Wraps an AccountTabFragment in a function that returns it as BaseConversationFragment.
 */
package com.belvivia.moss.wallet.settings.account

import base.BaseConversationFragment

class AccountTabFragmentProvider(val fragment: AccountTabFragment) : () -> BaseConversationFragment<*, *> {
    override fun invoke(): BaseConversationFragment<*, *> {
        return fragment
    }
}
