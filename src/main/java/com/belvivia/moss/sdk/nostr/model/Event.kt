/*
 * Builds, signs and reads Nostr events for direct, group, gift-wrapped, friendship, metadata and
 * moments messages. Each companion factory assembles a kind, tags and content, encrypting the
 * content with NIP-04 or NIP-44 v2 where needed. It then hands them to create, which hashes them
 * with generateId and signs the hash, or to createByEmptySign, which leaves the signature out.
 * Group messages become an unsigned inner event plus a bridge that holds its encrypted JSON, and
 * the Pair from createGroupMessage fits the second createGiftWarp overload. Instance members read
 * values back from tags by their first element and check the id and signature.
 */
package com.belvivia.moss.sdk.nostr.model

import android.os.Parcelable
import com.belvivia.moss.sdk.model.req.BurnChatType
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.data.utils.SchnorrUtils
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.UrlUtils
import com.belvivia.moss.sdk.util.getCurrentTimeInSeconds
import com.belvivia.moss.sdk.util.toJson
import com.squareup.moshi.Json
import fr.acinq.secp256k1.Hex
import java.security.SecureRandom
import kotlinx.parcelize.Parcelize

/**
 * id and sig are hex strings and createdAt is in seconds; createdAt, kind and content are var, so
 * changing any of them after creation leaves id stale and hasVerifiedSignature then returns false.
 */
@Parcelize
data class Event(
    val id: String,
    val pubkey: String,
    @Json(name = "created_at") var createdAt: Long,
    var kind: Int,
    val tags: List<List<String>>,
    var content: String,
    val sig: String? = null
) : Parcelable {

    /**
     * Values for the kind field; isDirectMessage treats DIRECT_MESSAGE and DIRECT_BURN_MESSAGE
     * alike, and the burn-aware factories choose between a plain kind and a burn kind from
     * BurnData.
     */
    object Kind {
        const val METADATA = 0
        const val DIRECT_MESSAGE = 4
        const val TRANSFER_MESSAGE = 106

        const val DIRECT_CALL_MESSAGE = 104
        const val GROUP_CALL_MESSAGE = 1004

        const val BRIDGE = 13
        const val DELETE_EVENT = 5
        const val GIFT_WARP = 1059
        const val MOSS_SERVER_MESSAGE = 90001
        const val MOSS_GROUP_MESSAGE = 3042
        const val MOSS_GROUP_BURN_MESSAGE = 3048
        const val MOSS_GROUP_TRANSFER_MESSAGE = 3049
        const val MOSS_GROUP_RED_PACKET_CLAIM_MESSAGE = 3050
        const val MOSS_MOMENTS_POST = 3001
        const val MOSS_MOMENTS_REPLY = 3002
        const val MOSS_MOMENTS_LIKE = 3003

        const val TRANSFER_STATE_MESSAGE = 32042

        const val DIRECT_BURN_MESSAGE = 1404
        const val MOSS_BACKEND_GROUP_BURN_MESSAGE = 1405

        const val MOSS_FRIENDSHIP = 39301
        const val MOSS_USER_METADATA_EXTRA_INFO = 39302
        const val MOSS_REALTIME_RELAYS = 39303
        const val BURN_CONFIG = 39306
    }

    companion object {
        fun generateId(pubkey: String, createdAt: Long, kind: Int, tags: List<List<String>>, content: String): ByteArray {
            // The id is the SHA-256 of the UTF-8 JSON of [0, pubkey, createdAt, kind, tags,
            // content], the NIP-01 layout, so any change to tag order or content yields another
            // id; hasVerifiedSignature recomputes it the same way.
            val json = toJson(listOf(0, pubkey, createdAt, kind, tags, content))
            return Sha256Utils.digest(json.toByteArray(Charsets.UTF_8))
        }

        private fun create(kind: Int, tags: List<List<String>>, content: String, keys: Keys, createdAt: Long =
            getCurrentTimeInSeconds()): Event {
            val pubKey = keys.pubkey
            val id = generateId(pubKey, createdAt, kind, tags, content)
            // The private key hex is decoded to bytes and the 32-byte id hash is signed with
            // Schnorr; id and signature are both stored hex-encoded, and createdAt defaults to the
            // time of the call.
            val privateKey = Hex.decode(keys.privkey)
            val sig = SchnorrUtils.sign(id, privateKey)
            return Event(
                id = Hex.encode(id),
                pubkey = pubKey,
                createdAt = createdAt,
                kind = kind,
                tags = tags,
                content = content,
                sig = Hex.encode(sig)
            )
        }

        // Builds an event with its id but without a signature
        private fun createByEmptySign(kind: Int, tags: List<List<String>>, content: String, pubKey: String, createdAt: Long): Event {
            // Uses the same id derivation as create but leaves sig null, so hasVerifiedSignature
            // returns false for these events; in this file it only builds the inner event of
            // createGroupMessageByOriginEvent, whose JSON goes into a bridge.
            val id = generateId(pubKey, createdAt, kind, tags, content)
            return Event(
                id = Hex.encode(id),
                pubkey = pubKey,
                createdAt = createdAt,
                kind = kind,
                tags = tags,
                content = content,
                sig = null
            )
        }

        // Wraps the NIP-44 encrypted content for the member in a kind 13 bridge event
        fun crateBridge(memberPubKey: String, content: String, keys: Keys): Event =
            Nip44v2
                .encrypt(
                    content,
                    keys.privkey,
                    memberPubKey
                ).encodePayload()
                .let {
                    // The bridge has no tags; the payload is encrypted from keys.privkey to
                    // memberPubKey and the event is signed with keys, so its pubkey is the
                    // sender's.
                    create(
                        kind = Kind.BRIDGE,
                        tags = emptyList(),
                        content = it,
                        keys = keys,
                    )
                }

        fun createApplyDirectMessage(
            friendPubkey: String,
            content: String,
            keys: Keys
        ): Event = create(
            kind = Kind.DIRECT_MESSAGE,
            tags = buildList {
                add(listOf("p", friendPubkey))
                // This single-element tag is what isTagFriendGreeting looks for.
                add(listOf(TagType.FRIEND_GREETINGS.value))
            },
            content = Nip04.encrypt(content, keys.privkey, friendPubkey),
            keys = keys
        )

        fun createBurnConfig(
            pubkey: String,
            content: String,
            keys: Keys
        ): Event =
            Nip44v2
                .encrypt(
                    content,
                    keys.privkey,
                    pubkey
                ).encodePayload()
                .let {
                    // The d tag is a digest of both pubkeys, while the content is encrypted only
                    // to the peer pubkey; the l tag marks a direct disappearing setting.
                    create(
                        kind = Kind.BURN_CONFIG,
                        tags = listOf(
                            listOf("d", Sha256Utils.digestPubkeys(pubkey, keys.pubkey)),
                            listOf("l", TagType.DISAPPEARING.value, BurnChatType.DIRECT.value),
                            listOf("p", pubkey)
                        ),
                        content = it,
                        keys = keys
                    )
                }

        fun createDirectMessage(
            recipientPubkey: String,
            content: String,
            type: Int,
            extra: MessageExtra? = null,
            quoteEventId: String? = null,
            burn: BurnData? = null,
            keys: Keys
        ): Event = create(
            kind = if (burn != null) {
                // With no burn the kind is DIRECT_MESSAGE; a burn with a burnState stays
                // DIRECT_MESSAGE and only adds a disappearing tag; a burn with a null burnState
                // gives DIRECT_BURN_MESSAGE with l, TTL and expiration tags.
                if (burn.burnState != null) {
                    Kind.DIRECT_MESSAGE
                } else {
                    Kind.DIRECT_BURN_MESSAGE
                }
            } else {
                Kind.DIRECT_MESSAGE
            },
            tags = buildList {
                // Burn tags come first, ahead of p and the message type; for example a null
                // burnState with ttl 60 adds [l, burn.l], [TTL name, "60"] and ["expiration",
                // expiration].
                burn?.let { burnState ->
                    if (burnState.burnState != null) {
                        add(listOf(TagType.DISAPPEARING.value, burnState.burnState, burnState.ttl.toString()))
                    } else {
                        add(listOf("l", burnState.l))
                        add(listOf(TagType.TTL.value, burnState.ttl.toString()))
                        add(listOf("expiration", burnState.expiration.toString()))
                    }
                }
                add(listOf("p", recipientPubkey))
                add(listOf(TagType.MESSAGE_TYPE.value, type.toString()))
                if (quoteEventId != null && quoteEventId.isNotEmpty()) {
                    // The quote tag has five elements, with an empty relay hint at index 2 and the
                    // marker at index 3, which fits the 2..5 size check and the getNip10Marker
                    // read in quoteId; a null or empty quoteEventId adds nothing.
                    add(listOf("e", quoteEventId, "", TagType.MESSAGE_QUOTE.value, keys.pubkey))
                }
                if (extra != null) {
                    // The extra info is stored in the tag as JSON, and messageExtra returns that
                    // JSON string unparsed.
                    add(listOf(TagType.MESSAGE_EXTRA_INFO.value, toJson(extra)))
                }
            },
            content = Nip04.encrypt(content, keys.privkey, recipientPubkey),
            keys = keys
        )

        // ただの暗号化したkind39301のevent
        fun createFriendshipEvent(
            friendPubkey: String,
            content: String,
            keys: Keys
        ): Event =
            Nip44v2
                .encrypt(
                    content,
                    keys.privkey,
                    friendPubkey
                ).encodePayload()
                .let {
                    // The content is encrypted to friendPubkey and the d tag holds the same
                    // pubkey, so events for different friends differ by their d tag.
                    create(
                        kind = Kind.MOSS_FRIENDSHIP,
                        tags = listOf(listOf("d", friendPubkey)),
                        content = it,
                        keys = keys
                    )
                }

        // bridgeを利用して暗号化されたgroup message
        fun createGroupMessage(
            groupId: String,
            genPubKey: String,
            messageType: MessageType,
            content: String,
            me: Keys,
            extraTags: List<List<String>>? = null,
            createdAt: Long? = null
        ): Pair<Int, Event> =
            createGroupMessageByOriginEvent(groupId, genPubKey, messageType, content, me, extraTags, null, createdAt?: getCurrentTimeInSeconds())
                .let { Pair(it.first, it.third) }

        // bridgeを利用して暗号化されたgroup message
        fun createGroupMessageByOriginEvent(
            groupId: String,
            groupPubKey: String,
            messageType: MessageType,
            content: String,
            me: Keys,
            extraTags: List<List<String>>? = null,
            burn: BurnData? = null,
            createdAt: Long? = null
        ): Triple<Int, Event, Event> =
            SecureRandom().let { random ->
                (1..10).map {
                    // Ten SecureRandom digits from 0 to 9 are joined into a nonce such as
                    // "4071938265", so two messages with the same content and time still get
                    // different ids.
                    random.nextInt(10)
                }
            }.joinToString(separator = "")
                .let { randomString ->
                    mutableListOf(
                        listOf(TagType.ID.value, groupId),
                        listOf("p", groupPubKey),
                        listOf(TagType.MESSAGE_TYPE.value, messageType.value.toString()),
                        listOf("nonce", randomString)
                    )
                }.apply {
                    // Burn handling matches createDirectMessage: with a burnState only a
                    // disappearing tag, otherwise l, TTL and expiration tags; any extraTags follow
                    // after these.
                    burn?.let { burnState ->
                        if (burnState.burnState != null) {
                            add(listOf(TagType.DISAPPEARING.value, burnState.burnState, burnState.ttl.toString()))
                        } else {
                            add(listOf("l", burnState.l))
                            add(listOf(TagType.TTL.value, burnState.ttl.toString()))
                            add(listOf("expiration", burnState.expiration.toString()))
                        }
                    }
                    extraTags?.let { addAll(it) }
                }.let {
                    // The inner event carries me.pubkey but no signature; its kind follows the
                    // same burn rules, giving MOSS_GROUP_BURN_MESSAGE only when burn is set and
                    // burnState is null.
                    createByEmptySign(
                        kind = if (burn != null) {
                            if (burn.burnState != null) {
                                Kind.MOSS_GROUP_MESSAGE
                            } else {
                                Kind.MOSS_GROUP_BURN_MESSAGE
                            }
                        } else {
                            Kind.MOSS_GROUP_MESSAGE
                        },
                        tags = it,
                        content = content,
                        pubKey = me.pubkey,
                        createdAt = createdAt?: getCurrentTimeInSeconds()
                    )
                }.let {
                    // Returns the inner kind, the inner event and a bridge whose content is the
                    // inner event's JSON encrypted to groupPubKey and signed by me;
                    // createGroupMessage drops the middle element and never passes burn, so its
                    // kind is always MOSS_GROUP_MESSAGE.
                    Triple(
                        it.kind,
                        it,
                        crateBridge(groupPubKey, toJson(it), me)
                    )
                }

        /**
         * Metadata goes into content as plain JSON, unencrypted and without tags.
         */
        fun createMetadataEvent(
            metadata: AccountMetadata,
            keys: Keys
        ): Event = create(
            kind = Kind.METADATA,
            tags = emptyList(),
            content = toJson(metadata),
            keys = keys
        )

        /**
         * The post is serialized to JSON and stored unencrypted.
         */
        fun createMomentsEvent(
            content: MomentsPost,
            keys: Keys
        ): Event = create(
            kind = Kind.MOSS_MOMENTS_POST,
            tags = emptyList(),
            content = toJson(content),
            keys = keys
        )

        fun createMomentsInteractionsEvent(
            postId: String,
            kind: Int,
            content: MomentsInteractions?,
            replyId: String? = null,
            replyPubkey: String? = null,
            keys: Keys
        ): Event = create(
            kind = kind,
            tags = buildList {
                add(listOf("e", postId, "root"))
                // Reply tags are added only when both replyId and replyPubkey are non-empty; with
                // just one of them the event carries the root tag alone, and a null content
                // becomes an empty string.
                if (!replyId.isNullOrEmpty() && !replyPubkey.isNullOrEmpty()) {
                    add(listOf("e", replyId, "reply"))
                    add(listOf("p", replyPubkey, "reply"))
                }
            },
            content = content?.let { toJson(it) }?: "",
            keys = keys
        )
        // ただの暗号化したevent
        fun createUserMetadataExtraInfoEvent(
            friendPubkey: String,
            content: String,
            keys: Keys
        ): Event =
            Nip44v2
                .encrypt(
                    content,
                    keys.privkey,
                    keys.pubkey
                ).encodePayload()
                .let {
                    // Unlike createFriendshipEvent, the content is encrypted to keys.pubkey
                    // itself, so friendPubkey appears only in the d tag and not as a recipient.
                    create(
                        kind = Kind.MOSS_USER_METADATA_EXTRA_INFO,
                        tags = listOf(listOf("d", friendPubkey)),
                        content = it,
                        keys = keys
                    )
                }

        /**
         * Names the target event and the recipient; the content is empty.
         */
        fun deleteEvent(
            recipientPubkey: String,
            eventId: String,
            keys: Keys
        ): Event = create(
            kind = Kind.DELETE_EVENT,
            tags = listOf(
                listOf("e", eventId),
                listOf("p", recipientPubkey)
            ),
            content = "",
            keys = keys
        )

        /**
         * Signed with wrapperKeys rather than the user's keys, so its pubkey matches a wrap that
         * was signed with those same keys; it names both the wrap and the inner rumor event.
         */
        fun deleteGiftWrapperEvent(
            wrapperEventId: String,
            rumorEventId: String,
            genPubKey: String,
            wrapperKeys: Keys
        ): Event = create(
            kind = Kind.DELETE_EVENT,
            tags = listOf(
                listOf("e", wrapperEventId),
                listOf("e", rumorEventId),
                listOf("p", genPubKey)
            ),
            content = "",
            keys = wrapperKeys
        )

        // kind1059
        /**
         * 参数 `burn` 用于传递消息的阅后即焚等相关设置，如果为 null，则发送普通消息。
         */
        fun createGiftWarp(
            genPubKey: String,
            kind: Int,
            content: Event,
            keys: Keys,
            burn: BurnData? = null
        ): Event {
            // 构建 tags 列表
            val tags = buildList {
                // Unlike the overload below, this wrap is signed with the caller's keys, puts p
                // before k and may add burn tags in the same shape as the other burn factories.
                add(listOf("p", genPubKey))
                add(listOf("k", kind.toString()))
                burn?.let { burnState ->
                    if (burnState.burnState != null) {
                        add(listOf(TagType.DISAPPEARING.value, burnState.burnState, burnState.ttl.toString()))
                    } else {
                        add(listOf("l", burnState.l))
                        add(listOf(TagType.TTL.value, burnState.ttl.toString()))
                        add(listOf("expiration", burnState.expiration.toString()))
                    }
                }
            }

            // 使用 NIP-44 v2 加密内容
            val encryptedContent = Nip44v2.encrypt(
                toJson(content),
                keys.privkey,
                genPubKey
            ).encodePayload()

            // 创建事件并返回
            return create(
                kind = Kind.GIFT_WARP,
                tags = tags,
                content = encryptedContent,
                keys = keys
            )
        }

        /**
         * Takes content that is already serialized, so the post's existing JSON can be signed
         * again under a new id and time.
         */
        fun recreateMomentsEvent(
            content: String,
            keys: Keys
        ): Event = create(
            kind = Kind.MOSS_MOMENTS_POST,
            tags = emptyList(),
            content = content,
            keys = keys
        )

        /**
         * The relay list goes into content as an unencrypted JSON array.
         */
        fun realTimeRelays(
            realTimeRelays: List<String>,
            keys: Keys
        ): Event = create(
            kind = Kind.MOSS_REALTIME_RELAYS,
            tags = emptyList(),
            content = toJson(realTimeRelays),
            keys = keys
        )

        // kind1059
        fun createGiftWarp(
            pubkey: String,
            eventPair: Pair<Int, Event>,
            createdAt: Long? = null
        ): Event =
            KeyUtils.generateKeys().let { warpKeys ->
                val currentTime = createdAt?:getCurrentTimeInSeconds()
                // Each call generates new keys, so the wrap's pubkey differs from the sender's;
                // the payload is the JSON of eventPair.second encrypted to pubkey, and createdAt
                // defaults to now when null.
                create(
                    kind = Kind.GIFT_WARP,
                    tags = listOf(
                        listOf("k", eventPair.first.toString()),
                        listOf("p", pubkey)
                    ),
                    content = Nip44v2
                        .encrypt(
                            toJson(eventPair.second),
                            warpKeys.privkey,
                            pubkey
                        ).encodePayload(),
                    keys = warpKeys,
                    createdAt = currentTime
                )
            }
    }

    fun isProfileMetadata() = kind == Kind.METADATA

    fun isDirectMessage() = kind == Kind.DIRECT_MESSAGE || kind == Kind.DIRECT_BURN_MESSAGE

    fun isRelationship() = kind == Kind.MOSS_FRIENDSHIP

    fun isUserMetadataExtraInfo() = kind == Kind.MOSS_USER_METADATA_EXTRA_INFO

    fun isDeleteEvent() = kind == Kind.DELETE_EVENT

    /**
     * Returns true when a BURN tag exists and null otherwise, never false, since a matched tag
     * always has its name; it reads it[0] directly, so an empty inner tag throws.
     */
    fun isTagBurn() = tags.filter{ it[0] == TagType.BURN.value }.firstOrNull()?.let { it.isNotEmpty() }

    /**
     * Returns false when there are no tags, otherwise true when any tag starts with the
     * friend-greeting name added by createApplyDirectMessage.
     */
    fun isTagFriendGreeting() = if (tags.isEmpty()) { false } else { tags.any { it[0] == TagType.FRIEND_GREETINGS.value } }

    val adminSig: String?
        get() {
            // Reads index 1 of the first SIG tag; null when there is no such tag or it holds only
            // its name.
            return tags.filter { it[0] == TagType.SIG.value}.firstOrNull()?.getOrNull(1)
        }

    val messageType: String?
        get() {
            // Index 1 of the first message-type tag, which the factories fill with the type number
            // as a string.
            return tags.filter { it[0] == TagType.MESSAGE_TYPE.value }
                .firstOrNull()?.getOrNull(1)
        }

    val messageExtra: String?
        get() {
            return tags.filter { it[0] == TagType.MESSAGE_EXTRA_INFO.value }
                .firstOrNull()?.getOrNull(1)
        }

    val quoteId: String?
        get() {
            // Only e tags of 2 to 5 elements whose index 3 is the quote marker count; with one
            // match its id is returned, and with two or more the second match's id, so quote tags
            // for A then B give B.
            val quoteTags = tags.filter {
                it.size in 2..5 &&
                    it[0] == "e" &&
                    it.getNip10Marker() == TagType.MESSAGE_QUOTE.value
            }
            return when {
                quoteTags.isEmpty() -> null
                else -> if (quoteTags.size == 1) { quoteTags[0][1] } else { quoteTags[1][1] }
            }
        }

    private val firstETag: List<String>?
        get() {
            // Uses getOrNull(0), so empty tags are skipped rather than throwing.
            tags.forEach {
                if (it.getOrNull(0) == "e") {
                    return it
                }
            }
            return null
        }

    val reactedToId: String?
        get() {
            return firstETag?.getOrNull(1)
        }

    /**
     * reactedToId and repostedId both return index 1 of the first e tag, whatever its marker.
     */
    val repostedId: String? get() = firstETag?.getOrNull(1)

    /**
     * The relay hint at index 2 with trailing slashes removed; null when the first e tag has no
     * index 2.
     */
    val repostedRelayUrlHint: String? get() = firstETag?.let { it.getNip10RelayHint() }

    val tagI: String? get() = tags.filter { it[0] == "i" }.firstOrNull()?.getOrNull(1)

    /**
     * Takes the first p value that passes isValidHexKey after trimming; throws
     * IndexOutOfBoundsException when none does.
     */
    val tagP: String get() = tags.filter { it[0] == "p" }.map { it.getOrNull(1)?.trim() }.filterNotNull().filter { KeyUtils.isValidHexKey(it) }[0]

    /**
     * Searches p and d tags together in tag order, so a valid d value listed before any p tag
     * wins; throws like tagP when none qualifies.
     */
    val tagPubkey: String get() = tags.filter { it[0] == "p" || it[0] == "d" }.map { it.getOrNull(1)?.trim() }.filterNotNull().filter { KeyUtils.isValidHexKey(it) }[0]

    /**
     * Every valid trimmed p value in tag order, or an empty list when there is none.
     */
    val tagPs: List<String> get() = tags.filter { it[0] == "p" }.map { it.getOrNull(1)?.trim() }.filterNotNull().filter { KeyUtils.isValidHexKey(it) }

    /**
     * The first valid hex e value; throws when there is none, while tagEs returns an empty list
     * instead.
     */
    val tagEventId: String get() = tags.filter { it[0] == "e" }.map { it.getOrNull(1)?.trim() }.filterNotNull().filter { KeyUtils.isValidHexKey(it) }[0]

    val tagEs: List<String> get() = tags.filter { it[0] == "e" }.map { it.getOrNull(1)?.trim() }.filterNotNull().filter { KeyUtils.isValidHexKey(it) }

    /**
     * Unlike tagP, the d value is neither trimmed nor checked as hex.
     */
    val tagD: String? get() = tags.filter { it[0] == "d" }.firstOrNull()?.getOrNull(1)

    val tagSeed: String? get() = tags.filter { it[0] == TagType.SEED.value }?.firstOrNull()?.getOrNull(1)

    val tagId: String? get() = tags.filter { it[0] == TagType.ID.value }?.firstOrNull()?.getOrNull(1)

    // Burn
    val tagTtl: String? get() = tags.filter { it[0] == TagType.TTL.value }?.firstOrNull()?.getOrNull(1)

    /**
     * Index 2 of the disappearing tag holds the ttl that the factories write after burnState;
     * tagDisappearing reads burnState at index 1.
     */
    val tagDisappearingTtl: String? get() = tags.filter { it[0] == TagType.DISAPPEARING.value }?.firstOrNull()?.getOrNull(2)

    val tagDisappearing: String? get() = tags.filter { it[0] == TagType.DISAPPEARING.value }?.firstOrNull()?.getOrNull(1)

    /**
     * Reads index 2 of the BURN tag, not index 1.
     */
    val tagBurnType: String? get() = tags.filter { it[0] == TagType.BURN.value }?.firstOrNull()?.getOrNull(2)

    val tagKind: String? get() = tags.filter { it[0] == TagType.KIND.value }?.firstOrNull()?.getOrNull(1)

    val tagChatType: String? get() = tags.filter {it[0] == TagType.CHAT_TYPE.value}?.firstOrNull()?.getOrNull(1)

    val tagReplace: String? get() = tags.filter {it[0] == TagType.REPLACE.value}?.firstOrNull()?.getOrNull(1)

    val tagOwner: String? get() = tags.filter{it[0] == TagType.OWNER.value}?.firstOrNull()?.getOrNull(1)

    val hashtags: List<String>
        get() {
            val tTags = tags.filter { it[0] == "t" }
            // Values are trimmed and lowercased and blanks are dropped, so ["t", " Kotlin "] gives
            // "kotlin" and ["t", "  "] gives nothing.
            val extractedValues = tTags.mapNotNull { tag ->
                tag.getOrNull(1)?.trim()?.lowercase()
            }
            return extractedValues.filter { it.isNotEmpty() }.toList()
        }


    fun hasVerifiedSignature(): Boolean {
        // Needs a non-empty id and sig; the stored id must equal the id recomputed from the
        // current fields, and only then is the Schnorr signature checked against that id and the
        // pubkey.
        return if (id.isNotEmpty() && !sig.isNullOrEmpty()) {
            val idBytes = Hex.decode(id)
            idBytes.contentEquals(generateId(pubkey, createdAt, kind, tags, content)) &&
                SchnorrUtils.verifySignature(Hex.decode(sig), idBytes, Hex.decode(pubkey))
        } else {
            false
        }
    }
}

/**
 * The marker position read by quoteId and written by createDirectMessage's quote tag; null for
 * tags with fewer than four elements.
 */
fun List<String>.getNip10Marker(): String? = getOrNull(3)

/**
 * The relay hint position, with trailing slashes removed by UrlUtils.
 */
fun List<String>.getNip10RelayHint(): String? =
    getOrNull(2)?.let { UrlUtils.removeTrailingSlashes(it) }
