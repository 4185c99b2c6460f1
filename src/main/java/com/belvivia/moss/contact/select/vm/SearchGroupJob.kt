/*
 * Runs the group contact search on the IO dispatcher in the given scope and suspends until it
 * finishes, so callers see the filled results when it returns.
 */
package com.belvivia.moss.contact.select.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchGroupJob(
    private val scope: CoroutineScope,
    private val keyword: String,
    private val results: ArrayList<Any>,
    private val viewModel: SelectContactSearchVM,
    private val selected: List<Any>
) {
  suspend fun run() {
    scope.launch(Dispatchers.IO) {
            GroupContactsJob(keyword, results, viewModel, selected).run()
        }
        .join()
  }
}
