/*
 * Declares queue-level counterparts of the subscriber calls. Each submit or subscribe member takes
 * an optional relays collection and returns a nullable list of string pairs. processNow takes no
 * arguments and returns nothing. Several parameter orders differ from IMossSubscriber, so calls
 * that mirror one another across the two interfaces are clearer with named arguments.
 */
package com.belvivia.moss.sdk.nostr.data.subscriber

import com.belvivia.moss.sdk.nostr.model.Filter

/**
 * In subscribeGiftWarp, limit and until come before groupIds, and subId comes last, after relays.
 * In subscribeDeletedEvent, the required relays follows the defaulted since and until, so relays
 * must be passed by name unless every earlier argument is given.
 */
interface ISubscriptionQueue {

    /**
     * Every argument except until and relays is non-null, so subId, limit and since must always be
     * supplied.
     */
    fun submitSingleDirectMessage(
        subId: String,
        sourcePubkey: String,
        targetPubkey: String,
        limit: Int,
        since: Long,
        until: Long?,
        relays: Collection<String>?
    ): List<Pair<String, String>>?

    fun processNow()
    /**
     * pubkey is the only nullable pubkey parameter in this interface, and both subId and pubkey
     * may be left null here.
     */
    fun submitKeepInfo(
        subId: String?,
        pubkey: String?,
        kinds: List<Int>,
        since: Long?,
        until: Long?,
        d: List<String>?,
        p: List<String>?,
        relays: Collection<String>?
    ): List<Pair<String, String>>?

    fun subscribeGiftWarp(
        pubkey: String,
        kinds: List<String>,
        since: Long,
        limit: Int?,
        until: Long?,
        groupIds: List<String>?,
        genPubKeys: List<String>?,
        relays: Collection<String>?,
        subId: String?
    ): List<Pair<String, String>>?

    fun subscribeRealtimeRelays(pubkey: String, relays: Collection<String>?): List<Pair<String, String>>?

    fun submitProfile(pubkey: String, relays: Collection<String>?): List<Pair<String, String>>?


    fun submitProfiles(pubkeys: List<String>, relays: Collection<String>?): List<Pair<String, String>>?

    fun submitDirectMessage(
        isSelf: Boolean,
        pubkeys: String,
        since: Long?,
        until: Long?,
        limit: Int?,
        relays: Collection<String>?
    ): List<Pair<String, String>>?

    fun submitMetadataExtraInfo(
        subId: String?,
        pubkeys: String,
        since: Long?,
        until: Long?,
        limit: Int?,
        relays: Collection<String>?
    ): List<Pair<String, String>>?

    fun submitMossFriends(
        subId: String?,
        pubkeys: String,
        since: Long?,
        until: Long?,
        limit: Int?,
        relays: Collection<String>?
    ): List<Pair<String, String>>?

    fun subscribeDeletedEvent(
        isSelf: Boolean,
        pubkey: String,
        genPubKeys: List<String>?,
        since: Long? = null,
        until: Long? = null,
        relays: Collection<String>?
    ): List<Pair<String, String>>?

    fun batchFilters(
        filters: Set<Filter>,
        relays: Collection<String>?,
        subId: String? = null
    ): List<Pair<String, String>>?

}
