/*
 * Implements the service as a process-wide singleton that builds events with the Event factory
 * methods and hands them to one private Client, which holds the relay connections, subscriptions
 * and listeners. Most publishing calls sign with the account keys, pass the event to returnEvent
 * to publish it to the chosen relays and hand the same event back; the gift wrap calls use keys
 * given by the caller instead. keys is lateinit, so it must be assigned before any call that reads
 * it, or Kotlin throws UninitializedPropertyAccessException. Listener, subscription and keep-alive
 * calls are passed straight through to the client.
 */
package com.belvivia.moss.sdk.nostr.data

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import com.belvivia.moss.sdk.nostr.model.BurnData
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import com.belvivia.moss.sdk.nostr.model.RelationShip
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import java.util.concurrent.ConcurrentLinkedDeque

object NostrClient :  INostrService {
    /**
     * A single client is shared by every call on this object, so close affects all callers at
     * once.
     */
    private val client = Client()

    /**
     * It is read at call time, so reassigning it changes which account signs later events.
     */
    lateinit var keys: Keys

    // 统一的返回方法
    private fun returnEvent(event: Event,relays: Collection<String>) :Event {
        // Publishing happens before the return, so an exception from publishToRelays means the
        // caller gets no event back.
        client.publishToRelays(event, relays)
        return event
    }

    fun addListener(listener: NostrListener) {
        client.addListener(listener)
    }

    // 发送申请消息
    override fun applyDirectMessage(
        recipientPubkey: String,
        shipState :RelationShip,
        relays : Collection<String>
    ):Event {
        // Only the relationship's text goes into the content, with an empty string when text is
        // null, unlike updateFriendShip, which serializes the whole object.
        val event = Event.createApplyDirectMessage(
            friendPubkey = recipientPubkey,
            content = shipState.text?:"",
            keys = keys
        )
        return returnEvent(event,relays)
    }

    fun clearSubscriptions() {
        client.clearSubscriptions()
    }

    //关闭连接
    override fun close() {
        client.close()
    }

    override fun createGiftWarp(
        genPubKey: String,
        kind: Int,
        content: Event,
        keys: Keys,
        burn: BurnData?,
        relays: Collection<String>
    ): Event {
        L.i("publish gift warp key: $genPubKey payload: ${content.toJson()} ")
        // Signs with the keys argument, which defaults to a freshly generated pair rather than the
        // account keys.
        val event = Event.createGiftWarp(genPubKey, kind, content,keys,burn)
        return returnEvent(event,relays)
    }

    /**
     * 删除消息
     */
    override fun deleteEvent(recipientPubkey: String, eventId: String,relays : Collection<String>) : Event{
        L.i("publish delete event id : $eventId to $recipientPubkey")
        // Uses the account keys, unlike deleteGiftWrapperEvent, which takes the wrapper keys from
        // the caller.
        val event = Event.deleteEvent(
            recipientPubkey,
            eventId,
            keys
        )
        return returnEvent(event,relays)
    }

    override fun deleteGiftWrapperEvent(
        wrapperEventId: String,
        rumorEventId: String,
        genPubKey: String,
        wrapperKeys: Keys,
        relays: Collection<String>
    ):Event {
        L.i("publish delete gift wrapper event id : $wrapperEventId to $genPubKey")
        val event = Event.deleteGiftWrapperEvent(
            wrapperEventId,
            rumorEventId,
            genPubKey,
            wrapperKeys
        )
        return returnEvent(event,relays)
    }

    fun getAllSubscriptions(): ConcurrentLinkedDeque<SubInfo> {
        return client.getAllSubscriptions()
    }

    fun isAlive() :Boolean{
        return client.isAlive()
    }

    override fun mockDirectMessage(
        recipientPubkey: String,
        content: String,
        type: MessageType,
        extra: MessageExtra?,
        quoteEventId: String?,
        burn: BurnData?,
        relays: Collection<String>
    ): Event{
        L.i("mock dm : $recipientPubkey , $content , $quoteEventId")
        // Builds the same event publishDirectMessage would, but returns it without calling
        // returnEvent, so nothing reaches any relay.
        val event = Event.createDirectMessage(
            recipientPubkey = recipientPubkey,
            content = content,
            type = type.value,
            extra = extra,
            quoteEventId = quoteEventId,
            burn = burn,
            keys = keys
        )
        return event
    }

    // 发送消息
    override fun publishDirectMessage(
        recipientPubkey: String,
        content: String,
        type: MessageType,
        extra: MessageExtra?,
        quoteEventId: String?,
        burn: BurnData?,
        relays: Collection<String>
    ):Event {
        L.i("publish dm : $recipientPubkey , $quoteEventId")
        val event = Event.createDirectMessage(
            recipientPubkey = recipientPubkey,
            content = content,
            type = type.value,
            extra = extra,
            quoteEventId = quoteEventId,
            burn = burn,
            keys = keys
        )
        return returnEvent(event ,relays)
    }

    fun publishEvents(events: List<Event>) {
        L.i("publish events size: ${events.size}")
        // Always targets the private relays, since this method takes no relay argument.
        client.publishEvents(
            events = events,
            relays = MossSdk.getPrivateRelays()
        )
    }

    override fun publishProfile(metadata: AccountMetadata,relays: Collection<String>) :Event{
        L.i("Publish profile ${metadata.toJson()}")
        val event = Event.createMetadataEvent(metadata, keys)
        return returnEvent(event ,relays)
    }

    override fun realTimeRelays(
        realTimeRelays: List<String>,
        relays: Collection<String>
    ): Event{
        L.i("publish realtime relays ${realTimeRelays.toJson()} ")
        val event = Event.realTimeRelays(realTimeRelays, keys)
        return returnEvent(event,relays)
    }

    fun removeListener(listener: NostrListener) {
        client.removeListener(listener)
    }

    fun sendKeep() {
        client.sendKeep()
    }

    override fun subscribe(filters: List<Filter>, relay: String, subId: String) {
        client.subscribe(filters, relay, subId)
    }

    override fun unsubscribe(subscriptionIds: Collection<String>) {
        // An empty collection is skipped; otherwise each ID is sent to the client one at a time,
        // in iteration order.
        subscriptionIds.takeIf { it.isNotEmpty() }?.run {
            for (subscriptionId in this) {
                client.unsubscribe(subscriptionId)
            }
        }
    }

    override fun updateFriendShip(
        recipientPubkey: String,
        shipState: RelationShip,
        relays: Collection<String>
    ): Event {
        L.i("Update friendship $recipientPubkey ${shipState.toJson()}")

        // The content is the whole RelationShip serialized to JSON, so it carries every field
        // rather than only text.
        val event = Event.createFriendshipEvent(
            friendPubkey =  recipientPubkey,
            content =  shipState.toJson(),
            keys =  keys
        )
        return returnEvent(event,relays)
    }

    override fun updateUserMetaDataExtraInfo(
        recipientPubkey: String,
        extra: MetaDataExternalInfo,
        relays: Collection<String>
    ): Event{
        L.i("Update user metadata extra info $recipientPubkey ${extra.toJson()}")

        // Passes recipientPubkey as friendPubkey and the extra info, serialized to JSON, as the
        // content.
        val event = Event.createUserMetadataExtraInfoEvent(
            friendPubkey = recipientPubkey,
            content = extra.toJson(),
            keys = keys
        )
        return returnEvent(event,relays)
    }
}
