/*
 * Runs the contact, group and chat-history searches in parallel on Dispatchers.Default and returns
 * once all three have finished. Each task fills the list passed in for its section. Because they
 * run inside coroutineScope, a failure in one cancels the others and is rethrown from run.
 */
package com.belvivia.moss.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SearchAllJobsTask(
    private val content: String,
    private val searchFlag: Boolean,
    private val contactItems: ArrayList<Any>,
    private val maxItems: Int,
    private val chatHistoryItems: ArrayList<Any>,
    private val groupItems: ArrayList<Any>,
    private val viewModel: SearchVM
) {
    suspend fun run() {
        coroutineScope {
            // Each task writes only to its own section's list, so they can run at the same time.
            val contactsJob = launch(Dispatchers.Default) {
                ContactsSearchTask(content, searchFlag, contactItems, maxItems, chatHistoryItems).run()
            }
            val groupJob = launch(Dispatchers.Default) {
                GroupSearchTask(content, groupItems, maxItems).run()
            }
            val conversationsJob = launch(Dispatchers.Default) {
                ChatHistorySearchTask(viewModel, content, chatHistoryItems, maxItems).run()
            }
            // The joins wait for each job in turn, and the surrounding scope would not return
            // before its children complete anyway.
            contactsJob.join()
            groupJob.join()
            conversationsJob.join()
        }
    }
}
