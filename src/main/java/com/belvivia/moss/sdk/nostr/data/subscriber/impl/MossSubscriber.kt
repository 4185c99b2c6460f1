/*
 * Routes every subscription request in the SDK through one shared SubscriptionQueue. Each
 * subscribe method logs the request and hands its arguments plus a relay set to a queue method
 * that returns filter/subscription pairs. It then calls processNow, so queued work is flushed
 * right away instead of waiting for later processing. The second element of each returned pair is
 * what the unsubscribe overloads pass back to the queue as a subscription id. The profile methods
 * also save placeholder metadata to the repository before queueing.
 */
package com.belvivia.moss.sdk.nostr.data.subscriber.impl

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.data.subscriber.IMossSubscriber
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import app.repo.UserMetadataRepo
import java.util.concurrent.ConcurrentLinkedDeque

object MossSubscriber : IMossSubscriber {
    /**
     * The single queue instance behind every subscribe and unsubscribe call here. Being public,
     * other code can add to it or flush it directly.
     */
    val subQueue = SubscriptionQueue()

    fun unsubscribe(pairs: List<Pair<String, String>>?) {
        // A null list maps to an empty list, so the queue always gets a collection, possibly
        // empty, and never null.
        val subIds = pairs?.map { it.second }.orEmpty()
        subQueue.unsubscribe(subIds)
    }

    fun unsubscribe(pairs: ConcurrentLinkedDeque<Pair<String, String>>?) {
        val subIds = pairs?.map { it.second }.orEmpty()
        subQueue.unsubscribe(subIds)
    }

    /**
     * Gives this overload a distinct JVM method name, so Java callers see it separately from the
     * pair-based overloads.
     */
    @JvmName("unsubscribeIds")
    fun unsubscribe(subIds: Collection<String>) {
        subQueue.unsubscribe(subIds)
    }

    fun unsubscribe(subId: String) {
        // Wraps the single id in a one-element list so it takes the same queue path as the bulk
        // overloads.
        subQueue.unsubscribe(listOf(subId))
    }

    override fun batchFilters(
        filters: Set<Filter>,
        relays: Collection<String>?,
        subId: String?,
    ): List<Pair<String, String>>? {
        L.i("Subscribe batchFilters ${filters.toJson()}")
        // The result is captured first and processNow runs afterwards. It runs even when the queue
        // returns null, so anything already queued is still flushed.
        return subQueue.batchFilters(filters, relays, subId).also {
            subQueue.processNow()
        }
    }

    override suspend fun subscribeDeletedEvent(
        isSelf: Boolean,
        pubkey: String,
        genPubKeys: List<String>?,
        since: Long?,
        until: Long?,
    ): List<Pair<String, String>> {
        L.i("Subscribe delete event")
        // orEmpty turns a null result from the queue into an empty list, matching this method's
        // non-null return type. The same pattern recurs in the other suspend methods.
        return subQueue.subscribeDeletedEvent(isSelf, pubkey, genPubKeys, since, until,MossSdk.app.defaultRelays)
            .orEmpty().also {
                subQueue.processNow()
            }
    }

    override suspend fun subscribeDirectMessage(
        isSelf: Boolean,
        pubkey: String,
        since: Long?,
        until: Long?,
        limit: Int?,
    ): List<Pair<String, String>> {
        L.i("Subscribe $pubkey direct message")
        return subQueue.submitDirectMessage(isSelf, pubkey, since, until, limit,MossSdk.app.defaultRelays).orEmpty().also {
            subQueue.processNow()
        }
    }

    override suspend fun subscribeFullProfile(pubkey: String): List<Pair<String, String>> {
        L.i("Subscribe full profile of $pubkey")
        // Store an empty placeholder profile for this pubkey
        UserMetadataRepo.DEFAULT.saveAsync(UserMetadata().also {
            it.pubkey = pubkey
            // The pubkey and a zero createdAt are set on the new object before it is handed to
            // saveAsync.
            it.createdAt = 0
        })
        return subQueue.submitProfile(pubkey = pubkey,MossSdk.app.defaultRelays).orEmpty().also {
            subQueue.processNow()
        }
    }

    override fun subscribeGiftWarp(
        pubkey: String,
        kinds: List<String>,
        since: Long,
        groupIds: List<String>?,
        genPubKeys: List<String>?,
        limit: Int?,
        until: Long?,
        subId: String?,
    ): List<Pair<String, String>>? {
        L.i("Subscribe gift warp kinds ${kinds.toJson()} since $since until $until")
        // Unlike most methods here, this request goes to the app's private relays rather than the
        // default relays.
        return subQueue.subscribeGiftWarp(
            pubkey,
            kinds,
            since,
            groupIds = groupIds,
            genPubKeys = genPubKeys,
            limit = limit,
            until = until,
            relays = MossSdk.app.privateRelays,
            subId = subId
        ).also {
            subQueue.processNow()
        }
    }

    override fun subscribeKeepInfo(
        subId: String?,
        pubkey: String?,
        kinds: List<Int>,
        since: Long?,
        until: Long?,
        d: List<String>?,
        p: List<String>?,
    ): List<Pair<String, String>>? {
        L.i("Subscribe keep info ${kinds.toJson()}")
        return subQueue.submitKeepInfo(
            pubkey = pubkey,
            kinds = kinds,
            since = since,
            until = until,
            eventIds = d,
            subId = subId,
            p = p,
            relays = MossSdk.app.defaultRelays
        ).also {
            subQueue.processNow()
        }
    }

    override suspend fun subscribeMetaDataExtraInfo(
        subId: String?,
        pubkey: String,
        since: Long?,
        until: Long?,
        limit: Int?,
    ): List<Pair<String, String>> {
        L.i("Subscribe $pubkey metadata extra info")
        // Filter.MAX_LIMIT is passed in the limit position here, and relays is named because it
        // follows the positional arguments.
        return subQueue.submitMetadataExtraInfo(
            subId,
            pubkey,
            since,
            until,
            Filter.MAX_LIMIT,
            relays=MossSdk.app.defaultRelays
        ).orEmpty().also {
            subQueue.processNow()
        }
    }

    override suspend fun subscribeMossFriends(
        subId: String?,
        pubkey: String,
        since: Long?,
        until: Long?,
        limit: Int?,
    ): List<Pair<String, String>> {
        L.i("Subscribe $pubkey moss friends")
        return subQueue.submitMossFriends(
            subId,
            pubkey,
            since,
            until,
            Filter.MAX_LIMIT,
            relays=MossSdk.app.defaultRelays
        ).orEmpty().also {
            subQueue.processNow()
        }
    }

    override suspend fun subscribeRealtimeRelays(pubkey: String): List<Pair<String, String>> {
        L.i("Subscribe realtime realys event")
        // Like gift wrap, this subscription is sent to the private relay set.
        return subQueue.subscribeRealtimeRelays(
            pubkey,
            relays=MossSdk.app.privateRelays
        ).orEmpty().also {
            subQueue.processNow()
        }
    }

    override fun subscribeSimpleProfiles(pubkeys: List<String>): List<Pair<String, String>>? {
        L.i("Subscribe ${pubkeys.size} simple profiles")
        // Only a list that is empty on input returns null. If every key fails validation, for
        // example ["abc"], validPubkeys is empty and the empty list still goes to saveAsync (no
        // calls) and submitProfiles.
        if (pubkeys.isEmpty()) return null
        // Keys that fail the hex check are dropped before anything is saved or queued, so neither
        // the repository nor the queue sees them.
        val validPubkeys = pubkeys.filter {
            KeyUtils.isValidHexKey(it)
        }
        // One placeholder is saved per valid key, each with a zero createdAt, before the profile
        // request is queued.
        validPubkeys.forEach {
            UserMetadataRepo.DEFAULT.saveAsync(UserMetadata().apply {
                pubkey = it
                createdAt = 0
            })

        }
        return subQueue.submitProfiles(pubkeys = validPubkeys,MossSdk.app.defaultRelays).also {
            subQueue.processNow()
        }
    }

    override suspend fun subscribeSingleDirectMessage(
        subId: String,
        sourcePubkey: String,
        targetPubkey: String,
        limit: Int,
        since: Long,
        until: Long?,
    ): List<Pair<String, String>> {
        L.i("Subscribe $sourcePubkey $targetPubkey single direct message")
        // The arguments are positional, so their order must match submitSingleDirectMessage:
        // subId, source, target, limit, since, until, then the default relays.
        return subQueue.submitSingleDirectMessage(subId,sourcePubkey,targetPubkey,limit,since,until,MossSdk.app.defaultRelays).orEmpty().also {
            subQueue.processNow()
        }
    }
}
