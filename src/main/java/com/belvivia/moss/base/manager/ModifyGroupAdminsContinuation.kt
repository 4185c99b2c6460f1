/*
 * Sends a modify-group-admins request as a flow. API HTTP errors are converted to UiError for
 * onError, and each emitted response goes to GroupAdminsCollector, which updates GroupManager and
 * then calls onSuccess.
 */
package com.belvivia.moss.base.manager

import api.GroupApiHttpRepository
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.ModifyGroupAdminsReq
import com.belvivia.moss.sdk.model.res.ModifyGroupAdminRes
import com.belvivia.moss.sdk.nostr.model.GroupAdminsModifyType

suspend fun modifyGroupAdminsContinuation(
    groupId: String,
    post: ModifyGroupAdminsReq,
    modifyType: GroupAdminsModifyType,
    onError: (UiError) -> Unit,
    onSuccess: () -> Unit,
) {
    GroupApiHttpRepository.modifyGroupAdminsFlow(groupId, post, modifyType)
        .catchApiError { // Custom error handling
            // Uses the same converter as metadataErrorCoroutine, so callers see errors in the same
            // UiError form.
            onError(ApiError.convert(it))
        }
        .collect(GroupAdminsCollector<ModifyGroupAdminRes>(modifyType, onSuccess))
}
