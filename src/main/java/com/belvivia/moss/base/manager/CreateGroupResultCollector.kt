/*
 * Collects group-creation results from a flow and hands each one to GroupManager.saveGroupInfo,
 * with the user, the group events, a true flag and both callbacks.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import kotlinx.coroutines.flow.FlowCollector

class CreateGroupResultCollector<T>(
    private val user: User,
    private val groupEvents: List<String>,
    private val onSaved: () -> Unit,
    private val onDone: () -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The generic T is not checked: any emitted value that is not a GroupCreateRes throws
        // here.
        val groupCreateRes = value as GroupCreateRes

        GroupManager.saveGroupInfo(
            user, groupCreateRes, true, groupEvents,
            onSaved,
            onDone
        )
    }
}
