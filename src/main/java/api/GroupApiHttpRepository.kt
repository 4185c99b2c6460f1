package api

import app.group.api.modifyAdminsFlow
import com.belvivia.moss.sdk.model.req.ModifyGroupAdminsReq
import com.belvivia.moss.sdk.model.res.ModifyGroupAdminRes
import com.belvivia.moss.sdk.nostr.model.GroupAdminsModifyType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Group admin requests. */
object GroupApiHttpRepository {

    /** Adds the admins of [request] for ADD, removes them otherwise. */
    fun modifyGroupAdminsFlow(
        groupId: String,
        request: ModifyGroupAdminsReq,
        modifyType: GroupAdminsModifyType,
    ): Flow<ModifyGroupAdminRes> = flow { modifyAdminsFlow(groupId, modifyType, groupId, request) }
}
