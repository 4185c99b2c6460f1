/*
 * Submits a SwitchValueSupplier built with the argument 9 to the runner held by
 * SearchExecutorHolder.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.moments.util.SwitchValueSupplier
import com.belvivia.moss.sdk.repo.search.ConversationSearch
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder

internal class SearchLoadCoroutine {
    fun invoke() {
        SearchExecutorHolder.runner.execute(SwitchValueSupplier(9))
    }
}
