/*
 * Searches contacts and group chats for the keyword at the same time on IO, each job filling its
 * own list, and suspends until both finish.
 */
package com.belvivia.moss.contact.select.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchShareRoomCoroutine(
    private val scope: CoroutineScope,
    private val keyword: String,
    private val contactResults: ArrayList<Any>,
    private val groupResults: ArrayList<Any>,
    private val viewModel: SelectContactSearchVM,
    private val selected: List<Any>
) {
  suspend fun run() {
    // Contacts and group chats are searched in parallel
    val contactsJob =
        scope.launch(Dispatchers.IO) {
          ContactsJob(keyword, contactResults, viewModel, selected).run()
        }
    val groupJob =
        scope.launch(Dispatchers.IO) {
          GroupChatsJob(keyword, groupResults, viewModel, selected).run()
        }
    // The caller may read both lists only after both joins return. The order of the joins does not
    // matter, because both jobs are already running.
    contactsJob.join()
    groupJob.join()
  }
}
