/*
 * Supplies the fixed UserAgreementFragment it was built with each time it is invoked, typed as its
 * base fragment class.
 */
package com.belvivia.moss.wallet.settings.auth

import base.BaseConversationFragment
import kotlin.jvm.functions.Function0

class FragmentProvider(
    private val fragment: UserAgreementFragment,
) : Function0<BaseConversationFragment<*, *>> {

    override fun invoke(): BaseConversationFragment<*, *> = fragment
}
