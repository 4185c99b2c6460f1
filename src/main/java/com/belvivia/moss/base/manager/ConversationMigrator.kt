package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TypeToken
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.kv.PreferenceStore

/**
 * Background jobs for converting, repairing and migrating stored conversation and user data, all
 * launched on the IO dispatcher.
 */
object ConversationMigrator {
    var scope = CoroutineScope(Dispatchers.IO)

    /**
     * Conversations without a kind or with tags that are missing or fail to parse are dropped, so
     * the result can be shorter than the input. Missing fields become empty strings or zero, and
     * sig is always empty.
     */
    fun toEvents(conversations: List<Conversation>?): ArrayList<Event> {
        val events = ArrayList<Event>()
        conversations?.forEach {
            // A parse failure is logged and treated like missing tags, so one bad row does not
            // abort the whole conversion.
            var tags: List<List<String>>? = it.tags?.let { string ->
                try {
                    val t = object : TypeToken<List<List<String>>>() {}
                    val moshi: JsonAdapter<List<List<String>>> = MoshiUtil.moshiBuild.adapter<List<List<String>>>(t.type)
                    moshi.fromJson(string)
                }catch (e: Exception) {
                    L.e(e)
                    null
                }
            }
            if (it.kind != null && tags != null) {
                events.add(Event(
                    id = it.id ?: "",
                    pubkey = it.pubkey ?: "",
                    createdAt = it.createdAt ?: 0L,
                    kind = it.kind ?: 0,
                    tags = tags,
                    content = it.content ?: "",
                    sig = ""
                ))
            }
        }
        return events
    }

    fun updateUserData(user: User) {
       // Fire and forget: a failed save is only logged, and the caller gets no result.
       scope.launch {
            try {
                MossSdk.saveUser(user)
            } catch (e: Exception) {
                L.e(e)
            }
       }
    }

    fun fixConversationExtra() {
        // A one-time repair guarded by a preference flag. The flag is set after the pass even if
        // some conversations failed, so those are never retried.
        if (PreferenceStore.getNormalKv().getBoolean("fix_conversation_extra", false)) return
        scope.launch {
             val conversations = MossSdk.getConversations()
            val fixConversations = mutableListOf<Conversation>()
            // Only conversations whose extra is exactly the empty JSON object are rewritten; a
            // conversation that throws is skipped silently.
            conversations?.filter { it.extra == "{}" }?.forEach { conversation ->
                try {
                    val event = ConversationExtra(chatWith = conversation.chatWith).toEvent()
                    val encodedNote: String = Nip19.neventFromEvent(event, listOf(MossSdk.relay))
                    conversation.extra = encodedNote
                    fixConversations.add(conversation)
                } catch (e: Exception) {
                    // ignore
                }
            }
            // The bulk write is skipped when nothing was repaired.
            if (fixConversations.isNotEmpty()) {
                MossSdk.bulkUpdateOrInsert(fixConversations)
            }
            PreferenceStore.getNormalKv().putBoolean("fix_conversation_extra", true)
        }
    }

    fun migrateData() {
        scope.launch {
            ChatFactory.migrateData()

            // This launches its own coroutine, so the pending-message cleanup is not awaited
            // before the login step below.
            ConversationMigrator.migrateConversations()

            MossSdk.user?.apply {
                // Users who can sign or are local and did not log out manually keep their session;
                // only the others are logged in again, saved and refreshed.
                if (!manualLogout && (canSign || local)) return@launch
                val login = UserManager.loginWithUser(this, null)
                if (login) {
                    MossSdk.saveUser(this)
                    MossSdk.startBackgroundRefresh()
                }
            }
        }
    }

    fun migrateConversations() {
        scope.launch {
            val messages = MossSdk.findPendingMessage()
            MossSdk.deleteMessagesByEventIds(messages.map { it.eventId }.toList())
        }
    }

    fun markMessageRead(user: User, eventId: String, msgId: String) {
        // Does nothing unless the user is logged in.
        if (!user.isLoginSuccess()) return
        scope.launch {
            val conversation = MossSdk.fetchOne(eventId)

            // The message is marked read only when a conversation exists for eventId; msgId is not
            // used.
            conversation?.let { me ->
                MossSdk.markMessageRead(ChatExtra(unread = 0, clear = true), me)
            }
        }
    }
}
