/*
 * Keeps countdown state for messages that are deleted once their burn time is reached.
 * scheduleCountdown and syncBurnStatus write entries into burnMessageMap by message id, while
 * tickCountdown, running on the shared burnJob scope, advances every entry each intervalMillis,
 * deletes messages whose time reaches burnAt, passes each entry to its chat's listener, then
 * submits stored BURN_OPEN tasks. stopCountdownJob cancels the scope and the unique work named by
 * toStringLabel, and the next scheduleCountdown starts a new loop.
 */
package com.belvivia.moss.base.manager

import api.BurnApi
import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.home.conversation.vm.MessageListUpdater
import com.belvivia.moss.home.conversation.vm.OnBurnNotification
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.req.BurnOpen
import com.belvivia.moss.sdk.model.req.BurnOpenReq
import com.belvivia.moss.sdk.model.res.BurnCountdownMessage
import com.belvivia.moss.sdk.model.res.BurnDataRes
import com.belvivia.moss.sdk.model.res.BurnResStatus
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TypeToken
import com.belvivia.moss.sdk.util.toJson
import com.squareup.moshi.JsonAdapter
import com.tencent.wcdb.winq.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.repo.BaseRepo
import com.belvivia.moss.sdk.model.schema.DBGroupMessageExtension
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.repo.DB
import app.repo.DatabaseExecutor
import app.repo.ConversationRepository as MessageRepository
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.DBConversation
import androidx.work.WorkManager
import app.repo.TaskRepo
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque

object BurnManager {

    /**
     * Shared scope for every launch here; null until an entry point creates it, and again after
     * stopCountdownJob.
     */
    var burnJob: CoroutineScope? = null
    /**
     * Set when a tick loop is launched on the current burnJob; scheduleCountdown checks it so a
     * scope created by addMessages or burnMessages still gets a loop.
     */
    private var tickJob: Job? = null
    /**
     * Random per process, used as the name of this manager's scheduled work, which stop cancels.
     */
    val toStringLabel = UUID.randomUUID().toString()
    val pendingQueue: ConcurrentLinkedDeque<BurnOpen> = ConcurrentLinkedDeque()


    /**
     * Once stored, an entry's burnAt only ever moves earlier; an entry leaves the map when its
     * countdown ends or the server reports it expired.
     */
    val burnMessageMap = ConcurrentHashMap<String, BurnCountdownMessage>()//msgId - message

    /**
     * Tick period; each pass adds intervalMillis / 1000 to every entry's time (3 for the default
     * 3000), and a value of 0 or less ends the loop after its current pass.
     */
    var intervalMillis = 1000L * 3
    /**
     * Keyed by chat id; the tick loop calls the listener for each entry's chatId on every pass.
     */
    val listeners = ConcurrentHashMap<String, BurnCountdownListener>()


    /**
     * 同步确认的焚毁列表到本地
     * @param list 焚毁的数据列表
     */
    fun syncBurnStatus(list: List<BurnDataRes>) {
        // Must run first: it rewrites gift-wrap ids in list to rumor ids in place, and
        // burnMessageMap is keyed by those message ids.
        resolveRumorIds(list)

        list.forEach {

            if (it.state == BurnResStatus.READ.value) {
                if (burnMessageMap.containsKey(it.id)) {
                    val burnAt = it.burnAt?.toLong()
                    // A READ result only shortens an existing countdown: with a stored burnAt of
                    // 500, a server burnAt of 400 replaces it and 600 is ignored; ids not in the
                    // map are skipped.
                    if (burnAt != null && burnAt < (burnMessageMap[it.id]?.burnAt ?: 0)) {
                        burnMessageMap[it.id]?.let { old ->
                            val new = old.copy(
                                burnAt = burnAt
                            )
                            burnMessageMap.replace(it.id, new)
                        }
                    }
                }
            } else if (it.state == BurnResStatus.EXPIRED.value) {
                burnMessageMap.remove(it.id)
            }
        }

    }


    /**
     * 计划
     */
    fun scheduleCountdown(list: List<BurnCountdownMessage>, isCountdownMode: Boolean) {
        val notifyList = arrayListOf<BurnCountdownMessage>()

        val curTime = MossSdk.getServerTime()
        list.forEach { item ->
            var needNotify = false
            var burnAt = item.burnAt
            // Example: ttl 10, burnAt 10, server time 1000 gives burnAt 1010; an item whose burnAt
            // is above its ttl is taken as already absolute and kept.
            if (burnAt <= item.ttl) {  //未确定焚毁数据，ttl = burnAt
                burnAt = item.burnAt + curTime
                needNotify = true
            }
            val bcm = item.copy(burnAt = burnAt)
            if (!burnMessageMap.containsKey(bcm.msgId) && needNotify) {
                notifyList.add(bcm)
            }
            val map = burnMessageMap[bcm.msgId]
            if (null != map) {
                if (bcm.burnAt < map.burnAt) {//取更小的时间
                    burnMessageMap.replace(bcm.msgId, bcm)
                }
            } else {
                burnMessageMap[bcm.msgId] = bcm
            }
        }

        // No scope means a fresh loop is started; a scope with no recorded tick job was created
        // elsewhere and still needs the loop.
        if (BurnManager.burnJob == null) {
            startCountdownJob()
        } else if (tickJob == null) {
            tickJob = burnJob?.launch { tickCountdown() }
        }
        burnJob?.launch {
            launchCountdownNotify(isCountdownMode, notifyList, null)
        }
    }

    /**
     * Queues the opened burn messages and marks them read locally; with [isUseful] the queue is
     * also reported to the server.
     */
    fun addMessages(messages: List<BurnCountdownMessage>, isUseful: Boolean) {
        if (burnJob == null) {
            burnJob = CoroutineScope(Dispatchers.IO)
        }
        // A copy of messages is passed, so the launched work does not see later changes to the
        // caller's list.
        burnJob?.launch { AddBurnMessages.invoke(ArrayList(messages), isUseful) }
    }

    /** Asks the server for the burn state of [ids]; group messages are looked up by gift wrap. */
    fun burnMessages(isGroup: Boolean, ids: List<String>?, updater: MessageListUpdater?) {
        if (burnJob == null) {
            burnJob = CoroutineScope(Dispatchers.IO)
        }
        burnJob?.launch { syncBurnState(ids, isGroup, updater) }
    }

    fun startCountdownJob() {
        L.d("start burn countdown job")
        // Cancelling the old scope stops its loop at the next delay, so repeated starts do not
        // leave earlier loops running.
        burnJob?.cancel()
        burnJob = CoroutineScope(Dispatchers.IO)
        tickJob = burnJob?.launch {
            tickCountdown()
        }
    }

    fun stopCountdownJob() {
        L.d("stop burn countdown job")
        burnJob?.cancel()
        burnJob = null
        tickJob = null
        WorkManager.getInstance(MossSdk.context).cancelUniqueWork(toStringLabel)
    }

    fun launchCountdownNotify(
        isCountdownMode: Boolean,
        list: ArrayList<BurnCountdownMessage>,
        onBurnNotify: OnBurnNotification?
    ) {
        if (BurnManager.burnJob == null) {
            BurnManager.burnJob = CoroutineScope(Dispatchers.IO)
        }
        burnJob?.launch {

        }
    }

    suspend fun tickCountdown() {
        while (true) {
            val intervals = intervalMillis
            val size = burnMessageMap.size
            val lsSize = listeners.size
            L.d("intervals $intervals burnMessageMap size: $size listeners size: $lsSize")
            val list = arrayListOf<String>()
            val burnMessages = burnMessageMap.entries
            for (entry in burnMessages) {
                val messageId = entry.key
                // computeIfPresent advances the time atomically and returns null if the entry was
                // removed meanwhile, e.g. by an EXPIRED sync. Example with the default interval:
                // time 0, burnAt 6 gives time 3, then 6, and the message is deleted on the second
                // pass.
                val bm = burnMessageMap.computeIfPresent(messageId) { _, current ->
                    current.copy(time = current.time + intervalMillis / 1000)
                } ?: continue
                if (bm.time >= bm.burnAt) {
                    L.d("burn countdown delete message: ${bm.toJson()}")
                    list.add(messageId)
                    MessageRepository.countdownDelete(messageId)
                }

                // The listener is called even on the pass that deletes the message, with the final
                // entry.
                listeners[bm.chatId]?.onBurnCountdown(bm)
            }
            list.forEach {
                burnMessageMap.remove(it)
            }
            MessageRepository.countdownDeleteExpired()
            // Runs on every pass, so stored BURN_OPEN tasks are queried each interval.
            openBurnTasks()

            if (intervalMillis <= 0) break
            delay(intervalMillis)
        }
    }

    suspend fun openBurnTasks() {
        val result = TaskRepo.queryByType(
            TaskType.BURN_OPEN,
            Order.Asc
        ) ?: return

        for (task in result) {
            // Tasks without params, or whose params don't parse as BurnOpenReq, are skipped; a
            // parse error doesn't stop the remaining tasks.
            val params = task.params ?: continue
            val req = try {
                val adapter: JsonAdapter<BurnOpenReq> =
                    MoshiUtil.moshiBuild.adapter(object : TypeToken<BurnOpenReq>() {}.type)
                adapter.fromJson(params)
            } catch (e: Exception) {
                L.e(e)
                null
            } ?: continue

            // Request errors are swallowed; scheduleTask is called for the task's uuid only when
            // the call emits, and a null uuid skips it.
            BurnApi.openBurn(req)
                .catchError { }
                .collect { TaskRepo.scheduleTask(task.uuid ?: return@collect) }
        }
    }


    /**
     * 解析rumorId
     */
    fun resolveRumorIds(list: List<BurnDataRes>) {
        val giftWrapIdList = list.map {
            it.id
        }
        val wrapExtList = BaseRepo.runSafely {
            DB.db.getAllObjects(
                DBGroupMessageExtension.allFields(),
                GroupMessageExtension.TABLE_NAME,
                DBGroupMessageExtension.giftWrapperId.`in`(giftWrapIdList)
            )
        }
        // When the lookup fails, rumorMap is null and every id stays as the server sent it.
        val rumorMap = wrapExtList?.associateBy({ it.giftWrapperId }, { it.rumorId })

        list.forEachIndexed { index, any ->
            val rumorId = rumorMap?.get(any.id)
            if (!rumorId.isNullOrEmpty()) {
                // Mutates the caller's objects: with g1 mapped to r1, [g1, g2] becomes [r1, g2].
                list[index].id = rumorId
            }
        }

        // The database writes run later on the executor, so callers go on with the rewritten ids
        // before the rows are updated.
        DatabaseExecutor.executor.execute {
            DB.getDb().runTransaction { handle ->
                // READ rows get their burn time, EXPIRED rows are deleted.
                for (burn in list) {
                    if (burn.state == BurnResStatus.READ.value) {
                        val conversation = Conversation()
                        conversation.id = burn.id
                        conversation.burnAt = burn.burnAt
                        handle.updateObject(conversation, DBConversation.burnAt, "message", DBConversation.id.E(burn.id))
                    } else if (burn.state == BurnResStatus.EXPIRED.value) {
                        val id = burn.id
                        DatabaseExecutor.execute { MessageRepository.deleteConversation(id) }
                    }
                }
                true
            }
        }
    }

}
