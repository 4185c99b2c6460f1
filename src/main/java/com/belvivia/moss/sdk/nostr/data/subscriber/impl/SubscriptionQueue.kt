/*
 * Collects subscription filters keyed by relay URL and subscription id and sends them to
 * NostrClient in batches. Each submit method builds a Filter, pairs every relay with a
 * subscription id, merges the filter into the map under that pair while holding the map's lock,
 * and returns the pairs (or null when relays is null). processNow takes the whole map out under
 * the lock and makes one NostrClient.subscribe call per pair. A coroutine started at construction
 * runs processNow once. When that job ends, a flag is set so the next processNow call launches a
 * new one.
 */
package com.belvivia.moss.sdk.nostr.data.subscriber.impl

import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.data.subscriber.ISubscriptionQueue
import com.belvivia.moss.sdk.nostr.data.utils.addOrCreate
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.belvivia.moss.sdk.util.TimeUtils
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionQueue : ISubscriptionQueue {

    /**
     * Jobs launched here run processNow off the caller's thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Set to true when a processing job completes. processNow uses compareAndSet to reset it, so
     * only one concurrent caller launches the replacement job.
     */
    private val jobTerminated = AtomicBoolean(false)
    /**
     * Set to the wall-clock milliseconds of the most recent processNow call that had something to
     * send.
     */
    private val lastProcessTime = AtomicLong(0)

    /**
     * The key is the relay URL paired with the subscription id, and the value holds every filter
     * merged for that pair. All reads and writes happen inside synchronized(queue).
     */
    private val queue: MutableMap<Pair<String, String>, MutableSet<Filter>> = mutableMapOf()

    init {
        // The first job starts at once. Filters submitted after it has taken the map wait for the
        // next processNow call.
        startProcessingJob()
    }

    private fun syncedAddOrCreate(
        relayUrlAndSubIdList: Collection<Pair<String, String>>?,
        filter: Filter,
    ) {
        synchronized(queue) {
            L.i("kind ${filter.kinds?.toJson()} since ${TimeUtils.getTime(filter.since)} until ${TimeUtils.getTime(filter.until)}")
            if (relayUrlAndSubIdList == null) {
                // Without relays the filter is queued under an empty relay/subscription key
                queue.addOrCreate(Pair("", ""), filter)
                return@synchronized
            }
            // For example, relays a and b with id s give the keys (a, s) and (b, s), and each key
            // receives this filter.
            relayUrlAndSubIdList.forEach {
                queue.addOrCreate(it, filter)
            }
        }
    }

    private fun syncedAddOrCreate(
        relayUrlAndSubIdList: Collection<Pair<String, String>>?,
        filtersMap: Set<Filter>,
    ) {
        synchronized(queue) {
            filtersMap.forEach {
                L.i("kind ${it.kinds?.toJson()} since ${TimeUtils.getTime(it.since)} until ${TimeUtils.getTime(it.until)}")
            }
            // With null relays the filters are only logged and nothing is queued. The
            // single-filter overload queues them under the empty key instead.
            if (relayUrlAndSubIdList == null) return@synchronized
            relayUrlAndSubIdList.forEach {
                // Filters already queued for a relay and subscription pair are kept and this set
                // joins them, as in the single-filter overload.
                queue.putIfAbsent(it,filtersMap.toMutableSet())?.addAll(filtersMap)
            }
        }
    }

    private fun startProcessingJob() {
        L.i("Start job")
        val job = scope.launch {
            processNow()
        }
        // This handler runs on normal completion and on failure. The throwable is null on normal
        // completion.
        job.invokeOnCompletion {
            onJobCompleted(this, it)
        }
    }

    private fun onJobCompleted(queue: SubscriptionQueue, e: Throwable?) {
        L.i("Processing job completed", e)
        queue.jobTerminated.set(true)
    }

    override fun processNow() {
        // Only the caller whose compareAndSet succeeds relaunches the job, so concurrent calls
        // cannot start two jobs.
        if (jobTerminated.compareAndSet(true, false)) {
            startProcessingJob()
        }

        // The map is copied and cleared in one locked step, so a filter submitted meanwhile lands
        // in the next batch and is never lost or sent twice. The subscribe calls then run without
        // holding the lock.
        val queueCopy = synchronized(queue) {
            queue.toMap().also {
                queue.clear()
            }
        }
        if (queueCopy.isEmpty()) return
        L.i("Process queue of ${queueCopy.size} relays")
        // All filters collected for a pair go out in one call. Two relays that share an id still
        // make two calls.
        queueCopy.forEach { (urlAndSubId, filter) ->
            NostrClient.subscribe(filter.toList(), urlAndSubId.first, urlAndSubId.second)
        }
        // This is reached only when the copy was non-empty, because an empty copy returns early.
        lastProcessTime.set(System.currentTimeMillis())
    }

    override fun submitDirectMessage(
        isSelf: Boolean,
        pubkey: String,
        since: Long?,
        until: Long?,
        limit: Int?,
        relays: Collection<String>?,
    ): List<Pair<String, String>>? {
        // Direct message subscriptions always get a fresh id, so separate calls never merge under
        // one key.
        val subId = UUID.randomUUID().toString()
        val filter = Filter.createDirectMessageFilter(isSelf, pubkey, since, until, limit)
        // Null relays return null and pass null on, which queues the filter under the empty key.
        // An empty collection returns an empty list and queues nothing.
        return relays?.map {
            Pair(it, subId)
        }.also {
            syncedAddOrCreate(it, filter)
        }
    }

    override fun submitKeepInfo(
        subId: String?,
        pubkey: String?,
        kinds: List<Int>,
        since: Long?,
        until: Long?,
        eventIds: List<String>?,
        p: List<String>?,
        relays: Collection<String>?,
    ): List<Pair<String, String>>? {
        val filter = Filter.createKeepInfoFilter(pubkey, kinds, since, until, eventIds, p)
        // Reusing a caller's id makes repeated calls merge their filters into the same pair before
        // the next dispatch.
        val subId = subId ?: UUID.randomUUID().toString()
        return relays?.map {
            Pair(it, subId)
        }.also {
            syncedAddOrCreate(it, filter)
        }
    }

    override fun submitMetadataExtraInfo(
        subId: String?,
        pubkey: String,
        since: Long?,
        until: Long?,
        limit: Int?,
        relays: Collection<String>?,
    ): List<Pair<String, String>>? {
        val filter = Filter.createActiveMetadataExtraFilter(pubkey, since, until, limit)
        val subId = subId ?: UUID.randomUUID().toString()
        return relays?.map {
            Pair(it, subId)
        }.also {
            syncedAddOrCreate(it, filter)
        }
    }

    override fun submitMossFriends(
        subId: String?,
        pubkey: String,
        since: Long?,
        until: Long?,
        limit: Int?,
        relays: Collection<String>?,
    ): List<Pair<String, String>>? {
        val filter = Filter.createMossFriendFilter(pubkey, since, until, limit)
        val activeFilter = Filter.createActiveMossFriendFilter(pubkey, since, until, limit)
        val subId = subId ?: UUID.randomUUID().toString()
        return relays?.map {
            Pair(it, subId)
        }.also {
            // Both filters go under the same pairs, so one subscribe call per relay carries them
            // together.
            syncedAddOrCreate(it, filter)
            syncedAddOrCreate(it, activeFilter)
        }
    }

    override fun submitProfile(
        pubkey: String,
        relays: Collection<String>?,
    ): List<Pair<String, String>>? {
        return submitProfiles(listOf(pubkey), relays)
    }

    override fun submitProfiles(
        pubkeys: List<String>,
        relays: Collection<String>?,
    ): List<Pair<String, String>>? {
        // Null relays pass this check and queue under the empty key, while an empty collection
        // returns null.
        if (pubkeys.isEmpty() || (relays != null && relays.isEmpty())) return null
        val filter = Filter.createProfileFilter(pubkeys)
        return relays?.map {
            // Each relay gets its own random id, unlike the other submit methods, which share one
            // id across all relays.
            Pair(it, UUID.randomUUID().toString())
        }.also {
            syncedAddOrCreate(it, filter)
        }
    }

    override fun submitSingleDirectMessage(
        subId: String,
        sourcePubkey: String,
        targetPubkey: String,
        limit: Int,
        since: Long,
        until: Long?,
        relays: Collection<String>?,
    ): List<Pair<String, String>>? {
        val filter = Filter.createSingleDirectMessageFilter(sourcePubkey, targetPubkey, limit, since, until)
        return relays?.map {
            Pair(it, subId)
        }.also {
            syncedAddOrCreate(it, filter)
        }
    }

    override fun batchFilters(
        filters: Set<Filter>,
        relays: Collection<String>?,
        subId: String?,
    ): List<Pair<String, String>>? {
        // A null or empty id both become a random UUID.
        val subId = subId?.ifEmpty { UUID.randomUUID().toString() } ?: UUID.randomUUID().toString()
        val list = relays?.map {
            it to subId
        }
        // The set is queued whole, so later merges into the same pair also add to this set.
        syncedAddOrCreate(list, filters)
        return list
    }

    override fun subscribeDeletedEvent(
        isSelf: Boolean,
        pubkey: String,
        genPubKeys: List<String>?,
        since: Long?,
        until: Long?,
        relays: Collection<String>?,
    ): List<Pair<String, String>>? {
        val filter = Filter.deletedEvent(isSelf, pubkey, genPubKeys, since, until)
        val subId = UUID.randomUUID().toString()
        return relays?.map {
            Pair(it, subId)
        }.also {
            syncedAddOrCreate(it, filter)
        }
    }

    override fun subscribeGiftWarp(
        pubkey: String,
        kinds: List<String>,
        since: Long,
        limit: Int?,
        until: Long?,
        groupIds: List<String>?,
        genPubKeys: List<String>?,
        relays: Collection<String>?,
        subId: String?
    ): List<Pair<String, String>>? {
        val filter = Filter.createGiftWarpFilter(pubkey, kinds, since, until, groupIds, genPubKeys, limit)
        val subId = subId ?: UUID.randomUUID().toString()
        return relays?.map {
            Pair(it, subId)
        }.also {
            syncedAddOrCreate(it, filter)
        }
    }

    override fun subscribeRealtimeRelays(
        pubkey: String, relays: Collection<String>?
    ): List<Pair<String, String>>? {
        val filter = Filter.realtimeRelays(pubkey)
        val subId = UUID.randomUUID().toString()
        return relays?.map {
            Pair(it, subId)
        }.also {
            syncedAddOrCreate(it, filter)
        }
    }

    fun unsubscribe(subscriptionIds: Collection<String>) {
        if (subscriptionIds.isEmpty()) return
        // This goes straight to NostrClient. Filters still queued under these ids stay in the map
        // and are subscribed at the next dispatch.
        NostrClient.unsubscribe(subscriptionIds)
    }
}
