/*
 * Runs one join-group request for GroupInfoViewModel. joinState first shows Loading, then the
 * request flow runs on the IO dispatcher, HTTP failures go to JoinGroupErrorEmitter, and each
 * response reaches JoinGroupResultCollector.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.JoinGroupReq
import com.belvivia.moss.base.util.catchApiHttpException as catchWith
import app.contact.join.JoinGroupFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class GroupInfoJoinGroupCoroutine(
    private val vm: GroupInfoViewModel,
    private val groupId: String,
    private val owner: String,
    private val version: Long,
    private val name: String,
    private val description: String,
) {
    suspend fun invoke() {
        vm.joinState.emit(UiState.Loading())
        val req = JoinGroupReq(owner, version, name, description)
        // flowOn moves only the upstream JoinGroupFlow onto IO, and collect runs the collector in
        // the caller's context.
        flow { JoinGroupFlow(groupId, groupId, req)(this) }
            .flowOn(Dispatchers.IO)
            .catchWith { JoinGroupErrorEmitter(vm).run(it) }
            .collect(JoinGroupResultCollector(vm, groupId))
    }
}
