package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.GroupGenkeyReqItem
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupGenkeyLatestRes
import com.belvivia.moss.sdk.model.res.GroupGenkeyResItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Gathers the genkey pages of one request into [list]; a page with an index asks for the next one,
 * the last page saves the keys that decrypt and runs [run].
 */
internal class FetchGenkeyCollector(
    private val scope: CoroutineScope,
    private val user: User,
    private val requestId: String,
    private val list: ArrayList<GroupGenkeyResItem>,
    private val fail: (Throwable) -> Unit,
    private val run: ManagerTaskAction?,
    private val items: List<GroupGenkeyReqItem>,
) : FlowCollector<GroupGenkeyLatestRes> {

    override suspend fun emit(value: GroupGenkeyLatestRes) {
        list.addAll(value.genkeyList)
        val index = value.index
        if (index != null) {
            scope.launch { fetchGenkeyCoroutine(requestId, index, items, fail, scope, user, list, run) }
            return
        }
        GroupManager.saveGroupGenkeys(user, list)
        run?.invoke()
    }
}
