/*
 * Subscribes the task's profile again and records each returned subscription id on the task.
 */
package com.belvivia.moss.base.manager

/**
 * 协程体：补拉历史
 */
internal class LoginHistoryNextActionSuspend(
    private val task: AccountSyncRequest,
) {

    suspend fun run() {
        task.subscribeProfile()?.forEach { (_, id) -> task.subscriptionIds.add(id) }
    }
}
