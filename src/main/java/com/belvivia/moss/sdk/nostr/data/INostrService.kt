/*
 * Declares the operations for publishing signed events to relays, managing subscriptions and
 * closing the connection; each publishing operation returns the Event it produced. When a call
 * omits the relays, the default is read from MossSdk at call time. Most calls then go to the
 * default relays, while createGiftWarp and realTimeRelays go to the private relays.
 */
package com.belvivia.moss.sdk.nostr.data

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import com.belvivia.moss.sdk.nostr.model.BurnData
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import com.belvivia.moss.sdk.nostr.model.RelationShip

interface INostrService {
    fun publishDirectMessage(
        recipientPubkey: String,
        content: String,
        type: MessageType,
        extra: MessageExtra? = null,
        quoteEventId: String? = null,
        burn: BurnData? = null,
        relays: Collection<String> = MossSdk.getDefaultRelays()
    ): Event

    fun publishProfile(
        metadata: AccountMetadata,
        relays: Collection<String> = MossSdk.getDefaultRelays()
    ): Event

    fun applyDirectMessage(
        recipientPubkey: String,
        shipState: RelationShip,
        relays: Collection<String> = MossSdk.getDefaultRelays()
    ): Event

    fun updateFriendShip(
        recipientPubkey: String,
        shipState: RelationShip,
        relays: Collection<String> = MossSdk.getDefaultRelays()
    ): Event

    fun updateUserMetaDataExtraInfo(
        recipientPubkey: String,
        extra: MetaDataExternalInfo,
        relays: Collection<String> = MossSdk.getDefaultRelays()
    ): Event

    fun deleteEvent(
        recipientPubkey: String,
        eventId: String,
        relays: Collection<String> = MossSdk.getDefaultRelays()
    ): Event

    /**
     * Sends the filters to one relay under a caller-chosen subId, which is the same ID unsubscribe
     * later takes.
     */
    fun subscribe(filters: List<Filter>, relay: String, subId: String)

    fun unsubscribe(subscriptionIds: Collection<String>)

    fun close()

    /**
     * Default arguments are evaluated on each call, so omitting keys generates a new key pair
     * every time. Its default relays are the private ones rather than the default ones.
     */
    fun createGiftWarp(
        genPubKey: String,
        kind: Int,
        content: Event,
        keys: Keys = KeyUtils.generateKeys(),
        burn: BurnData? = null,
        relays: Collection<String> = MossSdk.getPrivateRelays()
    ): Event

    /**
     * Takes wrapperKeys separately from the account keys, matching createGiftWarp, which also
     * accepts its own keys.
     */
    fun deleteGiftWrapperEvent(
        wrapperEventId: String,
        rumorEventId: String,
        genPubKey: String,
        wrapperKeys: Keys,
        relays: Collection<String> = MossSdk.getDefaultRelays()
    ): Event

    fun realTimeRelays(
        realTimeRelays: List<String>,
        relays: Collection<String> = MossSdk.getPrivateRelays()
    ): Event

    /**
     * Has the same parameters as publishDirectMessage, but the implementation builds the event
     * without publishing it.
     */
    fun mockDirectMessage(
        recipientPubkey: String,
        content: String,
        type: MessageType,
        extra: MessageExtra? = null,
        quoteEventId: String? = null,
        burn: BurnData? = null,
        relays: Collection<String> = MossSdk.getDefaultRelays()
    ):Event
}
