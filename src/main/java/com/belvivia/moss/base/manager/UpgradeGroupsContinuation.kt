/*
 * Uses GroupManager's cached flag for the user's pubkey to decide whether non-upgraded groups must
 * be fetched before onUpgrade runs.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

    suspend fun upgradeGroupsContinuation(
        authUser: User,
        coroutineCtx: CoroutineScope,
        onError: (UiError) -> Unit,
        onUpgrade: () -> Unit,
    ) {
        // A null or true entry launches fetchUnUpgradeGroups in coroutineCtx and returns at once.
        // onUpgrade runs later from its completion lambda.
        when (GroupManager.cache[authUser.pubkey]) {
            null -> coroutineCtx.launch {
                fetchUnUpgradeGroups(
                    onError,
                    authUser
                ) {
                    onUpgrade()
                }
            }

            true -> coroutineCtx.launch {
                fetchUnUpgradeGroups(
                    onError,
                    authUser
                ) {
                    onUpgrade()
                }
            }

            // A false entry skips the fetch and calls onUpgrade immediately on the caller's
            // coroutine.
            false -> onUpgrade()
        }
    }
