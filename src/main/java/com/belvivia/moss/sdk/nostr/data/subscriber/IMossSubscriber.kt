/*
 * Declares subscription calls built from Filter sets, pubkeys, kind lists, since/until bounds and
 * limits, each answering with a list of string pairs. The suspend members return a non-null list,
 * while the plain members may return null. Callers of batchFilters, subscribeGiftWarp,
 * subscribeKeepInfo and subscribeSimpleProfiles must therefore handle null. Only batchFilters
 * takes relays here.
 */
package com.belvivia.moss.sdk.nostr.data.subscriber

import com.belvivia.moss.sdk.nostr.model.Filter

interface IMossSubscriber {
    /**
     * Defaults given in this interface apply to every implementation, because Kotlin does not let
     * overriding members restate them.
     */
    fun batchFilters(
        filters: Set<Filter>,
        relays: Collection<String>?,
        subId: String? = null
    ): List<Pair<String, String>>?

    suspend fun subscribeDirectMessage(
        isSelf: Boolean,
        pubkey: String,
        since: Long? = null,
        until: Long? = null,
        limit: Int? = null
    ): List<Pair<String, String>>

    /**
     * Unlike subscribeDirectMessage, this call requires subId, limit and since, and limit comes
     * before since, so named arguments keep the two from being swapped.
     */
    suspend fun subscribeSingleDirectMessage(
        subId: String,
        sourcePubkey: String,
        targetPubkey: String,
        limit: Int,
        since: Long,
        until: Long? = null
    ): List<Pair<String, String>>

    /**
     * Here kinds is a list of strings, while subscribeKeepInfo takes its kinds as Int values.
     */
    fun subscribeGiftWarp(
        pubkey: String,
        kinds: List<String>,
        since: Long,
        groupIds: List<String>?,
        genPubKeys: List<String>?,
        limit: Int? = null,
        until: Long? = null,
        subId: String? = null
    ): List<Pair<String, String>>?

    fun subscribeKeepInfo(
        subId: String? = null,
        pubkey: String? = null,
        kinds: List<Int>,
        since: Long? = null,
        until: Long? = null,
        d: List<String>? = null,
        p: List<String>? = null
    ): List<Pair<String, String>>?

    suspend fun subscribeRealtimeRelays(pubkey: String): List<Pair<String, String>>

    fun subscribeSimpleProfiles(pubkeys: List<String>): List<Pair<String, String>>?

    suspend fun subscribeFullProfile(pubkey: String): List<Pair<String, String>>

    /**
     * subscribeMetaDataExtraInfo has exactly the same signature, so a call aimed at the wrong one
     * of the two still compiles.
     */
    suspend fun subscribeMossFriends(
        subId: String? = null,
        pubkey: String,
        since: Long? = null,
        until: Long? = null,
        limit: Int? = null
    ): List<Pair<String, String>>

    suspend fun subscribeMetaDataExtraInfo(
        subId: String? = null,
        pubkey: String,
        since: Long? = null,
        until: Long? = null,
        limit: Int? = null
    ): List<Pair<String, String>>

    suspend fun subscribeDeletedEvent(
        isSelf: Boolean,
        pubkey: String,
        genPubKeys: List<String>?,
        since: Long? = null,
        until: Long? = null
    ): List<Pair<String, String>>
}
