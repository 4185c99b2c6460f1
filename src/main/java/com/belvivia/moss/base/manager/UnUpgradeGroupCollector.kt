/*
 * Records in GroupManager.cache, keyed by the user's pubkey, whether the response's genkey list is
 * non-empty, and then passes that list to onResult.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.UnUpgradeGroupRes
import kotlinx.coroutines.flow.FlowCollector

internal class UnUpgradeGroupCollector(
    private val user: User,
    private val onResult: (List<*>) -> Unit,
) : FlowCollector<UnUpgradeGroupRes> {
    override suspend fun emit(value: UnUpgradeGroupRes) {
        val list = value.genkeyList
        GroupManager.cache[user.pubkey] = list.isNotEmpty()
        onResult(list)
    }
}
