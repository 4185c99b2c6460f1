/*
 * Records in GroupManager.cache, under the user's pubkey, whether an upgrade-group response had
 * any failed entries. It then invokes onDone once for each emitted value.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.UpgradeGroupRes
import kotlinx.coroutines.flow.FlowCollector

internal class UpgradeGroupCollector<T> constructor(
    private val user: User,
    private val onDone: () -> Unit,
) : FlowCollector<UpgradeGroupRes> {

    override suspend fun emit(value: UpgradeGroupRes) {
        GroupManager.cache.put(user.pubkey, value.failedList.isNotEmpty())
        onDone.invoke()
    }
}
