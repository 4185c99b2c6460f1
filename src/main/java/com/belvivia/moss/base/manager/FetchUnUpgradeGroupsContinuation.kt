/*
 * Requests the groups still awaiting upgrade and turns any failure into a UiError for onError. The
 * collected groups go to GroupManager for upgrading, with this coroutineScope as its scope, and
 * onSuccess(true) runs from the completion callback it is given.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.UnUpgradeGroupResItem
import app.group.api.GroupRepository
import kotlinx.coroutines.coroutineScope

internal suspend fun fetchUnUpgradeGroups(
    onError: (UiError) -> Unit,
    user: User,
    onSuccess: (Boolean) -> Unit
) = coroutineScope {
    GroupRepository.fetchUnUpgradeGroups()
        .catchErrors {
            onError(ApiError.convert(it))
        }
        .collect(UnUpgradeGroupCollector(user) { groups ->
            @Suppress("UNCHECKED_CAST")
            GroupManager.upgradeUnupgradedGroups(this, user, groups as List<UnUpgradeGroupResItem>, onError) { onSuccess(true) }
        })
}
