package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.req.account.User
import app.group.api.GroupRepository

/**
 * Errors from the fetch go to onError, and each emitted batch of groups is upgraded and reported
 * through onSuccess.
 */
internal suspend fun fetchUnUpgradeGroups(
    onError: (Throwable) -> Unit,
    user: User,
    onSuccess: (Boolean) -> Unit
) {
    GroupRepository.fetchUnUpgradeGroups()
        .catchErrors {
            onError(it)
        }
        .collect { groups ->
            upgradeGroups(groups, user, onSuccess)
        }
}
