/*
 * Turns burn-countdown messages into pending open reports and, when allowed, sends the shared
 * queue to the server in batches. Incoming messages are deduplicated by msgId, mapped to their
 * gift-wrapper id through the group message extension table, and added to
 * BurnManager.pendingQueue. They are also passed to syncBurnStatus as READ. Only a true isUseful
 * drains the queue through BurnApi.openBurn.
 */
package com.belvivia.moss.base.manager

import api.BurnApi
import app.repo.BaseRepo
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.req.BurnOpen
import com.belvivia.moss.sdk.model.req.BurnOpenReq
import com.belvivia.moss.sdk.model.res.BurnCountdownMessage
import com.belvivia.moss.sdk.model.res.BurnDataRes
import com.belvivia.moss.sdk.model.res.BurnResStatus
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.model.schema.DBGroupMessageExtension
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.repo.DB
import java.util.ArrayList

object AddBurnMessages {

    suspend fun invoke(
        message: ArrayList<BurnCountdownMessage>,
        isUseful: Boolean
    ) {
        if (message.isNotEmpty()) {
            val distinct = message.distinctBy { it.msgId }
            val ids = distinct.map { it.msgId }
            val extensions = BaseRepo.runSafely {
                DB.db.getAllObjects(
                    DBGroupMessageExtension.allFields(),
                    GroupMessageExtension.TABLE_NAME,
                    DBGroupMessageExtension.rumorId.`in`(ids)
                )
            }
            val extensionMap = extensions?.associate { it.rumorId to it.giftWrapperId }
            // When no extension row matches, or the lookup returned null, the msgId itself is
            // used. For example, msgId "a" with extension a→"w" gives BurnOpen("w", burnAt), while
            // an unmatched "b" gives BurnOpen("b", burnAt).
            val fromData = distinct.map { BurnOpen((extensionMap?.get(it.msgId)) ?: it.msgId, it.burnAt) }
            val burnOpen = fromData.filter { it.id.isNotEmpty() }
            BurnManager.pendingQueue.addAll(burnOpen)
            BurnManager.syncBurnStatus(burnOpen.map { BurnDataRes(it.id, BurnResStatus.READ.value, it.burnAt) })
        }
        // Even with an empty message list, a true isUseful still flushes whatever earlier calls
        // left queued.
        if (!isUseful) return
        val pendingQueue = BurnManager.pendingQueue
        if (pendingQueue.isEmpty()) return
        // Report pending opens in batches of 100, taking each batch out of the queue first
        pendingQueue.chunked(100).forEach { chunked ->
            val request = BurnOpenReq(chunked)
            val requestIds = chunked.map { it.id }
            requestIds.forEach {
                // Ids leave the queue before the request is sent, so a failed request is only
                // logged and its entries are not queued again.
                BurnManager.pendingQueue.removeIf { burn ->
                    burn.id == it
                }
            }

            val service = BurnApi.openBurn(request)
            FlowUtils.catchError(service) { L.e(it) }.collect { }
        }
    }
}
