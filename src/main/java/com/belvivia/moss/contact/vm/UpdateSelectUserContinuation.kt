/*
 * Observes the contact list and feeds each emission to SelectContactMapper, together with the
 * header item and the selected-user map. UpdateSelectUserErrorCoroutine is passed to FlowUtils.b
 * alongside the flow. The map is cast unchecked to String keys, so its keys must be strings.
 */
package com.belvivia.moss.contact.vm

import app.repo.ContactRepo
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.FlowUtils
import kotlinx.coroutines.CoroutineScope

/** updateSelectUser: observes contacts and collects them with [SelectContactMapper]. */
internal class UpdateSelectUserContinuation(
    private val owner: ContactListVM,
    private val item: HeaderItem,
    private val selectedUsers: java.util.LinkedHashMap<*, *>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        val flow = FlowUtils.b(
            ContactRepo.observeContacts(),
            UpdateSelectUserErrorCoroutine(owner),
        )
        flow.collect(
            SelectContactMapper<Any?>(owner, item, selectedUsers as LinkedHashMap<String, Any?>),
        )
    }
}
