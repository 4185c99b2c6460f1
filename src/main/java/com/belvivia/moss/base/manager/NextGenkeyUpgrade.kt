package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** After one group's genkey is upgraded, starts the upgrade of the group [step] places further on. */
class NextGenkeyUpgrade(
    private val user: User,
    private val groups: ArrayList<String>,
    private val index: Int,
    private val step: Int,
) : () -> Unit {
    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            GroupManager.upgradeGroupGenkey(user, groups, index + step)
        }
    }
}
