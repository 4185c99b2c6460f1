/*
 * Describes a Nostr-style event filter. Moshi serializes its tag fields under keys such as "#d"
 * and "#p", and matches applies the same criteria locally to an Event, where a null field imposes
 * nothing and each non-null field must hold. The companion factories fix the kinds and fill in
 * authors, tag lists, time bounds and limits from their arguments. Several factories read
 * MossSdk.sessionToken when they run and use it as the only author. All properties are vals, so a
 * built filter never changes and can be reused.
 */
package com.belvivia.moss.sdk.nostr.model

import com.belvivia.moss.sdk.MossSdk
import com.squareup.moshi.Json

data class Filter(
    val ids: List<String>? = null,
    val authors: List<String>? = null,
    val kinds: List<Int>? = null,
    @Json(name = "#d") val d: List<String>? = null,
    @Json(name = "#e") val e: List<String>? = null,
    @Json(name = "#p") val p: List<String>? = null,
    @Json(name = "#t") val t: List<String>? = null,
    @Json(name = "#k") val k: List<String>? = null,
    @Json(name = "#i") val i: List<String>? = null,
    val since: Long? = null,
    val until: Long? = null,
    val limit: Int? = null
) {

    // A null filter matches everything; otherwise one of the event's values for the tag must be listed.
    private fun checkTags(filter: List<String>?, index: String, event: Event): Boolean {
        // When the list is set, the return false inside the inline also leaves checkTags itself,
        // so an event with no value for that tag fails before any comparison is made, and tags
        // shorter than two elements add no value. Example: filter ["a"] with tags
        // [["t","b"],["t","a"]] gives values [b, a], so the result is true.
        filter?.let {
            return event.tags
                .filter { it.firstOrNull() == index }
                .mapNotNull { it.getOrNull(1) }
                .also { if (it.isEmpty()) return false }
                .any { filter.contains(it) }
        }
        return true
    }

    /**
     * The first failing criterion rejects the event. The d and i tag lists and limit are never
     * consulted here, so a filter built only from them matches every event.
     */
    fun matches(event: Event): Boolean {
        // Both time bounds are inclusive. With since 100 and until 200, events created at 100 and
        // at 200 pass, 201 fails here, and 99 fails at the since check below.
        until?.let { if (it < event.createdAt) return false }
        kinds?.let { if (!it.contains(event.kind)) return false }
        ids?.let { if (!it.contains(event.id)) return false }
        // Each tag list that is set needs at least one overlapping value, and every tag list that
        // is set must pass.
        if (!checkTags(t, "t", event)) return false
        if (!checkTags(p, "p", event)) return false
        if (!checkTags(e, "e", event)) return false
        if (!checkTags(k, "k", event)) return false
        authors?.let { if (!it.contains(event.pubkey)) return false }
        since?.let { if (it > event.createdAt) return false }
        return true
    }

    companion object {
        val MAX_LIMIT = 200

        /**
         * Selects events by id only and leaves every other criterion open.
         */
        fun createEventIds(eventIds: List<String>) = Filter(
            ids = eventIds
        )

        fun createProfileFilter(pubkeys: List<String>) = Filter(
            authors = pubkeys,
            kinds = listOf(Event.Kind.METADATA)
        )

        /**
         * isSelf picks which side pubkey constrains: true makes it the only author, and false
         * requires it in a p tag, so exactly one of authors and p is set.
         */
        fun createDirectMessageFilter(
            isSelf: Boolean,
            pubkey: String,
            since: Long?,
            until: Long?,
            limit: Int?
        ) =
            Filter(
                authors = if (isSelf) listOf(pubkey) else null,
                kinds = listOf(4,1404),
                p = if (isSelf.not()) listOf(pubkey) else null,
                since = since,
                until = until,
                limit = limit
            )

        fun createSingleDirectMessageFilter(
            sourcePubkey: String,
            tartPubkey: String,
            limit: Int,
            since: Long,
            until: Long?,
        ) = Filter(
            authors = listOf(sourcePubkey),
            kinds = listOf(4,1404),
            p = listOf(tartPubkey),
            since = since,
            until = until,
            limit = limit
        )

        /**
         * p always starts with mPK, followed by groupIds and then genPubKeys when they are
         * non-empty. Duplicates are kept. The k tag takes the caller's kinds strings, while kinds
         * itself is fixed to GIFT_WARP.
         */
        fun createGiftWarpFilter(
            mPK: String,
            kinds: List<String>,
            since: Long,
            until: Long?,
            groupIds: List<String>?,
            genPubKeys: List<String>?,
            limit: Int?
        ) =
            Filter(
                kinds = listOf(Event.Kind.GIFT_WARP),
                since = since,
                until = until,
                p = buildList{
                    add(mPK)
                    // isNullOrEmpty runs before the !!, so a null list is skipped instead of being
                    // dereferenced.
                    if (groupIds.isNullOrEmpty().not()) addAll(groupIds!!)
                    if (genPubKeys.isNullOrEmpty().not()) addAll(genPubKeys!!)
                },
                k = kinds,
                limit = limit
            )

        /**
         * Follows the same split as createDirectMessageFilter for DELETE_EVENT: isSelf true
         * filters by author only, and otherwise p holds pubkey followed by any genPubKeys.
         */
        fun deletedEvent(
            isSelf: Boolean,
            pubkey: String,
            genPubKeys: List<String>?,
            since: Long?,
            until: Long?
        ) =
            Filter(
                authors = if (isSelf) listOf(pubkey) else null,
                p = if (isSelf) null else buildList{
                    add(pubkey)
                    if (genPubKeys.isNullOrEmpty().not())  addAll(genPubKeys!!)
                },
                kinds = listOf(Event.Kind.DELETE_EVENT),
                since = since,
                until = until
            )

        /**
         * Has no time bounds or limit, so it covers every event of this kind that tags pubkey.
         */
        fun realtimeRelays(pubkey: String,) =
            Filter(
                p = listOf(pubkey),
                kinds = listOf(Event.Kind.MOSS_REALTIME_RELAYS),
            )

        /**
         * Constrains the d tag rather than the author. Because matches ignores d, a local check
         * accepts any event of these two kinds within the time bounds.
         */
        fun createMossFriendFilter(
            pubkey: String,
            since: Long?,
            until: Long?,
            limit: Int?,
        ) =
            Filter(
                kinds = listOf(Event.Kind.MOSS_FRIENDSHIP, Event.Kind.BURN_CONFIG),
                d = listOf(pubkey),
                since = since,
                until = until,
                limit = limit,
            )

        /**
         * Uses the same kinds as createMossFriendFilter but requires pubkey as the author instead
         * of a d tag.
         */
        fun createActiveMossFriendFilter(
            pubkey: String,
            since: Long?,
            until: Long?,
            limit: Int?,
        ) =
            Filter(
                authors = listOf(pubkey),
                kinds = listOf(Event.Kind.MOSS_FRIENDSHIP, Event.Kind.BURN_CONFIG),
                since = since,
                until = until,
                limit = limit,
            )

        fun createActiveMetadataExtraFilter(
            pubkey: String,
            since: Long?,
            until: Long?,
            limit: Int?,
        ) =
            Filter(
                authors = listOf(pubkey),
                kinds = listOf(Event.Kind.MOSS_USER_METADATA_EXTRA_INFO),
                since = since,
                until = until,
                limit = limit,
            )

        /**
         * MossSdk.sessionToken is read when this factory runs, so a filter built before the token
         * changes keeps the earlier value.
         */
        fun createDirectCallMsg(
            pubkeys: List<String>,
            since: Long,
            until: Long?,
            limit: Int? = null,
        ) =
            Filter(
                authors = listOf(MossSdk.sessionToken),
                kinds = listOf(104,1404),
                p = pubkeys,
                since = since,
                until = until,
                limit = limit,
            )

        /**
         * Returns a filter equal to the one from createGroupServerMsg for the same arguments.
         */
        fun createHistoryGroupServerMsg(
            pubkeys: List<String>,
            since: Long,
            until: Long?
        ) =
            Filter(
                authors = listOf(MossSdk.sessionToken),
                kinds = listOf(1004,1405),
                p = pubkeys,
                since = since,
                until = until
            )

        fun createTransferMsg(
            pubkey: String,
            since: Long,
            until: Long?,
            limit: Int? = null,
        ) =
            Filter(
                authors = listOf(MossSdk.sessionToken),
                kinds = listOf(Event.Kind.TRANSFER_MESSAGE),
                p = listOf(pubkey),
                since = since,
                until = until,
                limit = limit,
            )

        /**
         * Selects by the i tag instead of p. Because matches ignores i, a local check applies only
         * the author, kind and time bounds.
         */
        fun createRoomTransferMsg(
            sha256: String,
            since: Long,
            until: Long?,
            limit: Int? = null,
        ) =
            Filter(
                authors = listOf(MossSdk.sessionToken),
                kinds = listOf(Event.Kind.TRANSFER_MESSAGE),
                i = listOf(sha256),
                since = since,
                until = until,
                limit = limit,
            )

        fun createTransferMsgAndStateMsg(
            ks: List<String>,
            since: Long,
            until: Long?,
            limit: Int? = null,
        ) =
            Filter(
                authors = listOf(MossSdk.sessionToken),
                kinds = listOf(Event.Kind.TRANSFER_MESSAGE, Event.Kind.TRANSFER_STATE_MESSAGE),
                p = ks,
                since = since,
                until = until,
                limit = limit,
            )

        fun createGroupHistoryTransferStateMsg(
            ks: List<String>,
            since: Long,
            until: Long?,
            limit: Int? = null,
        ) =
            Filter(
                authors = listOf(MossSdk.sessionToken),
                kinds = listOf(Event.Kind.TRANSFER_STATE_MESSAGE),
                p = ks,
                since = since,
                until = until,
                limit = limit,
            )

        /**
         * Sets no time bounds or limit, so it covers every transfer-state event by the session
         * author carrying any of the given hashes.
         */
        fun createDMHistoryTransferStateMsg(
            hashes: List<String>,
        ) =
            Filter(
                authors = listOf(MossSdk.sessionToken),
                kinds = listOf(Event.Kind.TRANSFER_STATE_MESSAGE),
                i = hashes,
            )

        fun createGroupServerMsg(
            pubkeys: List<String>,
            since: Long,
            until: Long?
        ) =
            Filter(
                authors = listOf(MossSdk.sessionToken),
                kinds = listOf(1004,1405),
                p = pubkeys,
                since = since,
                until = until
            )

        /**
         * A null pubkey leaves authors null, so any author passes; a pubkey "x" gives authors
         * ["x"].
         */
        fun createKeepInfoFilter(
            pubkey: String? = null,
            kinds: List<Int>,
            since: Long?,
            until: Long?,
            d: List<String>?,
            p: List<String>?,
            limit: Int? = null
        ) = Filter(
            authors = pubkey.takeUnless { it == null }?.let { listOf(it) },
            kinds = kinds,
            since = since,
            until = until,
            d = d,
            p = p,
            limit = limit
        )

    }

}
