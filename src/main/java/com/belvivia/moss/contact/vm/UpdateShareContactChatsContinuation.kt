/*
 * Coroutine body for the contacts share list. It builds a search header, then collects the
 * contacts flow, sending database errors to an error-state handler and turning each emission into
 * rows.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.contact.ContactListFragment
import kotlinx.coroutines.CoroutineScope
import orzs.faawt.ckj_20260322175801.R
import app.repo.ContactRepo

internal class UpdateShareContactChatsContinuation(
    private val viewModel: ContactListVM,
    private val fragment: ContactListFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and all work runs in invokeSuspend.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val header = HeaderItem(
            "search",
            R.string.contacts_tab_name,
            R.drawable.ic_avatar_default,
            0
        )
        val viewModel = viewModel
        FlowUtils.b(
            ContactRepo.observeContacts(),
            LoadErrorContinuation(viewModel)
        ).collect(ContactChatsCollector(viewModel, header, fragment))
    }

}
