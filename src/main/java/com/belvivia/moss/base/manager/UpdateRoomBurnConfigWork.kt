/*
 * Holds the arguments for a room burn-config update. When run is called, they are passed to
 * GroupManager.createGroup, with null for the four remaining arguments.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig
import kotlinx.coroutines.CoroutineScope

internal class UpdateRoomBurnConfigWork(
    private val scope: CoroutineScope,
    private val roomId: String,
    private val user: User,
    private val members: ArrayList<String>,
    private val config: BurnTTLConfig?,
    private val callback: (UiError) -> Unit,
    private val onDone: () -> Unit
) {
    fun run() {
        // Only config carries burn settings here. callback and onDone are passed straight through,
        // so when they fire depends on createGroup.
        GroupManager.createGroup(
            scope,
            roomId,
            user,
            members,
            null,
            null,
            null,
            config,
            null,
            callback,
            onDone
        )
    }
}
