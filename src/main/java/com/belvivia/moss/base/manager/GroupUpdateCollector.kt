package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the group the server returns after a member or key update, replacing the member list;
 * a group key that cannot be decrypted is reported to [onError], otherwise [onDone] runs.
 */
class GroupUpdateCollector(
    private val me: User,
    private val groupId: String,
    private val onError: (UiError) -> Unit,
    private val onDone: () -> Unit,
) : FlowCollector<GroupCreateRes> {
    override suspend fun emit(value: GroupCreateRes) {
        GroupManager.saveGroupInfo(
            me,
            value,
            true,
            null,
            { onError(ApiError.NetworkError()) },
            onDone
        )
    }
}
