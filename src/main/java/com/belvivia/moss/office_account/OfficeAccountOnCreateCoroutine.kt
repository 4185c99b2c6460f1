/*
 * Reads the server time from MossSdk now, then runs readTimeRelayCoroutine with it on
 * DatabaseExecutor's executor.
 */
package com.belvivia.moss.office_account

import com.belvivia.moss.sdk.MossSdk
import app.repo.ConversationRoomRepo2
import app.repo.DatabaseExecutor

internal fun officeAccountOnCreateCoroutine() {
    val serverTime = MossSdk.getServerTime()
    DatabaseExecutor.executor.execute { readTimeRelayCoroutine(serverTime) }
}
