package api

import app.group.api.GroupAddMemberCollector
import app.group.api.GroupRepository
import app.group.api.groupMemberAliasFlow
import app.group.api.groupOwnerTransferApplyFlow
import com.belvivia.moss.sdk.model.req.GroupCreateReq
import com.belvivia.moss.sdk.model.req.GroupMemberAliasReq
import com.belvivia.moss.sdk.model.req.GroupMemberUpdateReq
import com.belvivia.moss.sdk.model.req.GroupOwnerTransferApplyReq
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.model.res.GroupMemberAliasRes
import com.belvivia.moss.sdk.model.res.GroupOwnerTransferApplyRes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.flow

/** Group requests of the managers, each a cold flow over the group API service. */
object GroupApi {

    fun createGroup(request: GroupCreateReq): Flow<GroupCreateRes> =
        GroupRepository.safeApiCall { GroupRepository.resolveService().createGroup(request) }

    /** Adds the members the request names; the request carries the new group keys. */
    fun updateMembers(groupId: String, request: GroupMemberUpdateReq): Flow<GroupCreateRes> =
        flow { GroupAddMemberCollector(groupId, groupId, request).collect(this) }

    /**
     * The member alias response once the server has stored [request]; the flow runs to its end
     * (it turns any exception inside it, even a collector's abort, into an API error).
     */
    suspend fun updateAliasRequest(groupId: String, request: GroupMemberAliasReq): GroupMemberAliasRes =
        groupMemberAliasFlow(groupId, groupId, request).single()

    fun transferApplyGroupOwner(
        groupId: String,
        applyId: Long,
        request: GroupOwnerTransferApplyReq,
    ): Flow<GroupOwnerTransferApplyRes> = groupOwnerTransferApplyFlow(groupId, groupId, applyId, request)
}
