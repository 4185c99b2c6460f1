/*
 * Runs background data chores on one shared IO coroutine scope: turning stored conversations into
 * events, saving user data, repairing conversation extras once, migrating conversations and
 * logging the current user in again, and marking a room read. Every method except toEvents
 * launches into scope and returns at once, so callers get no completion signal. migrateData does
 * not wait for the migration it starts, because migrateConversations itself only launches a
 * coroutine.
 */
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
import app.repo.ConversationQueryTask
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo2
import app.repo.DatabaseExecutor

object ConversationMigrator {
    var scope = CoroutineScope(Dispatchers.IO)

    /**
     * Parses each conversation's tags JSON as a list of string lists and builds an unsigned Event
     * with an empty sig. A conversation is skipped when its kind is null or its tags are null or
     * fail to parse. A missing id, pubkey or content becomes an empty string, and a missing
     * createdAt becomes 0. A null list gives an empty result.
     */
    fun toEvents(conversations: List<Conversation>?): ArrayList<Event> {
        val events = ArrayList<Event>()
        conversations?.forEach {
            var tags: List<List<String>>? = it.tags?.let { string ->
                try {
                    // The anonymous TypeToken subclass keeps the generic type List<List<String>>
                    // for the Moshi adapter.
                    val t = object : TypeToken<List<List<String>>>() {}
                    val moshi: JsonAdapter<List<List<String>>> = MoshiUtil.moshiBuild.adapter<List<List<String>>>(t.type)
                    moshi.fromJson(string)
                }catch (e: Exception) {
                    // A parse failure is logged and leaves tags null, which drops this
                    // conversation below.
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

    /**
     * The user is saved in the background; a failure is only logged, and the caller is never told.
     */
    fun updateUserData(user: User) {
       scope.launch {
            try {
                UserManager.updateUser(user)
            } catch (e: Exception) {
                L.e(e)
            }
       }
    }

    fun fixConversationExtra() {
        // A stored true under fix_conversation_extra skips the repair; this method reads the flag
        // but never sets it.
        if (PreferenceStore.getNormalKv().getBoolean("fix_conversation_extra", false)) return
        scope.launch(block = FixConversationExtraCoroutine())
    }

    fun migrateData() {
        scope.launch {
            // Only queues the migration, so the user steps below can run before it finishes.
            ConversationMigrator.migrateConversations()

            // Without a current user, nothing more is done.
            UserManager.getCurrentUser()?.apply {
                // A user holding its secret key keeps its session; any other is logged in again
                // and saved.
                if (secretKey.isNotEmpty()) return@launch
                UserManager.login(this)
                UserManager.updateUser(this)
            }
        }
    }

    fun migrateConversations() {
        // Messages still pending from an earlier run can no longer be sent, so they are marked
        // failed.
        scope.launch {
            // The query task runs on the database executor rather than in this coroutine, so the
            // coroutine ends as soon as the task is queued.
            DatabaseExecutor.executor.execute(ConversationQueryTask(ConversationRepository, 9))
        }
    }

    fun markMessageRead(user: User, eventId: String, msgId: String) {
        if (!user.isLoginSuccess) return
        scope.launch {
            val conversation = ConversationRepository.findConversation(eventId)

            // The message's room is marked read only when a conversation exists for eventId; msgId
            // is not used.
            conversation?.chatId?.let { roomId ->
                ConversationRoomRepo2.findRoomSafely(roomId)?.let { room ->
                    room.isRead = true
                    // The read time comes from the server clock that MossSdk reports, not from the
                    // device clock.
                    room.lastReadedAt = MossSdk.getServerTime()
                    ConversationRoomRepo2.updateRoom(room)
                }
            }
        }
    }
}
