package com.belvivia.moss.home

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.L

/**
 * Error side of a group member refresh started from a socket message: the failure is logged and
 * the group messages are fetched anyway, so messages already on the relay still arrive.
 */
class GroupMessageRefreshCallback(
    private val homeApp: HomeApp,
    private val user: User,
    private val type: Int,
) : (UiError) -> Unit {
    override fun invoke(error: UiError) {
        L.e("group member refresh $type failed: ${error.code} ${error.message}")
        homeApp.refreshGroupMessage(user)
    }
}
