/*
 * Stores chat messages in the "message" table of DB.db, copies searchable text into
 * "search_message" of DB.searchDb on the search runner, and reports changes to listeners through
 * source. Many writes are queued on DatabaseExecutor's serial runner, so a later status or extras
 * change runs after a save already queued for the same message. Saves skip rows already
 * soft-deleted or recalled, and fold the tempId placeholder of a sent message into its final row.
 * Reads build raw SQL that joins user and group tables for the sender's name and avatar. Paging
 * runs two queries so that no run of messages sharing the edge timestamp is split across pages.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.dto.DBConversationItemDto
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.DBConversation
import com.belvivia.moss.sdk.model.schema.DBSearchConversation
import com.belvivia.moss.sdk.model.schema.SearchConversation
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.TransferMessage
import com.belvivia.moss.sdk.nostr.model.TransferStatus
import com.belvivia.moss.sdk.nostr.model.TransferStatusMessage
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toJson
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import com.tencent.wcdb.winq.Expression
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder
import conversation.ConversationListener
import conversation.ConversationSource
import orzs.faawt.ckj_20260322175801.R

object ConversationRepository : BaseRepo<Conversation, ConversationListener>() {
    @JvmField
    val source = ConversationSource()

    override val dataSource = source

    /**
     * Insert or replace a conversation in the database and notify observers.
     */
    fun saveConversation(c: Conversation, isUpdate: Boolean) {
        // Stamped before the early returns, so the caller's object changes even when nothing is
        // written; the paging queries order by inserted_at after created_at, so this breaks ties
        // between messages with the same created_at.
        c.insertedAt = System.currentTimeMillis()
        // A message deleted or recalled here stays so when a later sync saves it again.
        val stored = getConversation(c.id ?: "")
        // With no stored row both safe calls give false and the save goes on; a row with deletedAt
        // set by deleteConversation blocks every later save of that id.
        if (stored?.deletedAt != null || stored?.type == MessageType.RECALL.value) return
        // A sent message takes the place of the placeholder stored under its tempId before the
        // upload: that row is rewritten (updateConversation matches it by tempId), or, when the
        // relay's copy of the message was stored first, removed.
        val tempId = c.tempId
        // Only when a placeholder row is stored under a tempId different from the final id;
        // otherwise the message is written normally below.
        if (tempId != null && tempId != c.id && getConversation(tempId) != null) {
            // updateConversation is called without a callback, so listeners get an update rather
            // than an insert, and the search index step below is not reached for this message.
            if (getConversation(c.id ?: "") == null) return updateConversation(c, null)
            // In this branch c itself is not written; the row already stored under the final id is
            // kept.
            ConversationTask2(tempId, this).invoke()
            return
        }
        DB.db.O(c, DBConversation.allBindingFields(), "message")
        // With isUpdate true no notification is sent from here at all, neither insert nor update.
        if (!isUpdate) {
            source.notifyInserted(c)
        }
        // Only messages that are not soft-deleted, are not of kind 90001 (a null kind counts as
        // not 90001), and are of one of the four listed types go into the search index.
        if ((c.kind == null || c.kind != 90001)
            && c.deletedAt == null
            && (c.type == MessageType.TEXT.value
                || c.type == MessageType.CONTACT_CARD.value
                || c.type == MessageType.GREETING.value
                || c.type == MessageType.START_CHAT_HINT.value)
        ) {
            // The fields are copied into locals before the task is queued, so the index entry gets
            // the values as they are now even if c is changed before the search runner gets to it.
            val chatId = c.chatId
            val messageId = c.id
            val plaintext = c.plaintext
            val createdAt = c.createdAt
            SearchExecutorHolder.runner.execute {
                // A message without an id is not indexed; a missing chatId becomes an empty string
                // and a missing createdAt becomes 0.
                if (messageId != null) {
                    val entry = SearchConversation()
                    entry.id = messageId
                    entry.content = plaintext
                    entry.chatId = chatId ?: ""
                    entry.createAt = createdAt ?: 0L
                    DB.searchDb.O(entry, DBSearchConversation.allBindingFields(), "search_message")
                }
            }
        }
    }

    /**
     * Soft-delete a conversation and notify observers.
     */
    fun deleteConversation(messageId: String) {
        // A new object carrying only the id and the cleared fields; the update below writes just
        // the three listed columns, so the rest of the stored row keeps its values.
        val c = Conversation()
        c.id = messageId
        c.deletedAt = MossSdk.getCurrentTime()
        c.plaintext = ""
        c.content = ""
        DB.db.g0(
            c, arrayOf(
                DBConversation.deletedAt,
                DBConversation.plaintext,
                DBConversation.content,
            ), "message",
            DBConversation.id.E(c.id),
        )

        // Listeners get the row as stored after the update; if no row has this id, they get the
        // stub built above.
        val persisted = getConversation(messageId)
        source.notifyDeleted(persisted ?: c)

        // The search entry is removed on the search runner, which is not ordered with
        // DatabaseExecutor.
        SearchExecutorHolder.runner.execute {
            DB.searchDb.x("search_message", DBSearchConversation.id.E(messageId))
        }
    }

    /**
     * Get a single conversation by ID (persistence-only)
     */
    fun getConversation(conversationId: String): Conversation? {
        // Exceptions from the query propagate here, while findConversation runs the same query but
        // logs any Throwable and returns null.
        return DB.db.L(
            DBConversation.allFields(),
            "message",
            DBConversation.id.E(conversationId),
        )
    }

    /**
     * Observe conversation window (persistence-backed)
     */
    fun observeMessages(roomId: String, anchorId: String?): Flow<List<ConversationItemDto>> {
        // A null anchor is passed on as an empty string.
        return flow { ConversationWindowFlow(this@ConversationRepository, roomId, anchorId ?: "").invokeSuspend(this) }
            .catch { conversationListErrorHandler(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Find a conversation by ID (persistence-only)
     */
    fun findConversation(conversationId: String): Conversation? {
        return try {
            DB.db.L(
                DBConversation.allFields(),
                "message",
                DBConversation.id.E(conversationId),
            )
        } catch (e: Throwable) {
            L.e(e)
            if (MossSdk.isDebug) {
                L.e("DBException: ${e.message}")
            }
            null
        }
    }

    /**
     * Update conversation, then notify listeners or hand it to the callback
     */
    fun updateConversation(
        conversation: Conversation,
        onSuccess: ((Conversation) -> Unit)?,
    ) {
        val tempId = conversation.tempId
        // A message that has a tempId is matched by tempId, not by id, so the row stored as the
        // placeholder is the one rewritten.
        if (tempId != null) {
            DB.db.g0(
                conversation, DBConversation.allBindingFields(),
                "message",
                DBConversation.tempId.E(tempId),
            )
        } else {
            DB.db.g0(
                conversation, DBConversation.allBindingFields(),
                "message",
                DBConversation.id.E(conversation.id),
            )
        }
        // A callback takes the place of the listener notification: when onSuccess is given,
        // listeners are not told.
        if (onSuccess == null) {
            source.notifyUpdated(conversation)
        } else {
            onSuccess.invoke(conversation)
        }
    }

    /** Burns the message whose countdown ended (on the database executor). */
    fun countdownDelete(messageId: String) {
        // Queued, so a burn for a message whose save is still pending runs after that save.
        DatabaseExecutor.executor.execute { deleteConversation(messageId) }
    }

    /** Burns every disappearing message whose burn time has passed (on the database executor). */
    fun countdownDeleteExpired() {
        DatabaseExecutor.executor.execute(ConversationQueryTask(this, 8))
    }

    /** The first message of the chat with the given type, or null. */
    fun findByType(chatId: String, type: Int): Conversation? {
        return DB.db.L(
            DBConversation.allFields(),
            "message",
            DBConversation.chatId.E(chatId).q(DBConversation.type.eq(type)),
        )
    }

    /** Saves a message whose gift wrap was stored, on the calling thread. */
    fun saveGiftWrapConversation(c: Conversation) {
        saveConversation(c, false)
    }

    /**
     * Inserts a locally built (pending or failed) message, or rewrites the stored one with the
     * same id, on the database executor.
     */
    fun saveOrUoFailedMessages(c: Conversation) {
        // The existence check runs on the executor, so it sees every write queued before it. A
        // null id always goes to saveConversation, which still skips ids that were deleted or
        // recalled.
        DatabaseExecutor.executor.execute {
            val id = c.id
            if (id == null || getConversation(id) == null) {
                saveConversation(c, false)
            } else {
                updateConversation(c, null)
            }
        }
    }

    /**
     * Sets the status of the transfer carried by message [conversationId] when its order is
     * [transactionId].
     */
    fun updateTransferStatus(transactionId: String, status: TransferStatus, conversationId: String) {
        // Runs on the calling thread and returns silently when the message is missing, its
        // plaintext does not parse as a TransferMessage, or it belongs to another order.
        val conversation = findConversation(conversationId) ?: return
        val transfer = MoshiUtil.get<TransferMessage>(conversation.plaintext) ?: return
        if (transfer.orderId != transactionId) return
        transfer.status = status.value
        writeTransfer(conversation, transfer)
    }

    /**
     * Applies a transfer status change to the transfer carried by message [messageId], on the database executor, so it
     * comes after a save of that message already queued (a synced transfer message is stored as pending).
     */
    fun updateConversation(messageId: String?, statusMessage: TransferStatusMessage) {
        DatabaseExecutor.asyncOnExecutor {
            val conversation = findConversation(messageId ?: return@asyncOnExecutor) ?: return@asyncOnExecutor
            val transfer = MoshiUtil.get<TransferMessage>(conversation.plaintext) ?: return@asyncOnExecutor
            if (transfer.orderId != statusMessage.orderId) return@asyncOnExecutor
            // copy keeps every other transfer field; a null responseOrderId in the status message
            // leaves the stored one unchanged.
            writeTransfer(
                conversation,
                transfer.copy(
                    status = statusMessage.status,
                    responseOrderId = statusMessage.responseOrderId ?: transfer.responseOrderId,
                ),
            )
        }
    }

    /**
     * Rewrites only the plaintext column of the row with this id, then reports the change to
     * listeners as an update.
     */
    private fun writeTransfer(conversation: Conversation, transfer: TransferMessage) {
        conversation.plaintext = transfer.toJson()
        DB.db.c0(conversation, DBConversation.plaintext, "message", DBConversation.id.E(conversation.id))
        source.notifyUpdated(conversation)
    }

    /**
     * Update the extra field for a conversation on the database executor.
     */
    fun updateExtras(messageId: String?, extras: String) {
        DatabaseExecutor.executor.execute(
            ConversationTask(messageId, this, extras, 0)
        )
    }

    @JvmStatic
    val instance: ConversationRepository
        get() = this

    /**
     * Resolved once, when the object is first initialised, and kept for its lifetime.
     */
    val upgradeRequiredPlaceholder: String =
        getStr(R.string.chat_upgrade_required_to_view_message_placeholder)

    /** Saves the message on the database executor. */
    fun postConversation(c: Conversation) = postConversation(this, c)

    /**
     * isModified is passed as isUpdate, so the default false lets saveConversation send an insert
     * notification.
     */
    fun postConversation(
        repo: ConversationRepository,
        c: Conversation,
        isModified: Boolean = false,
    ) {
        DatabaseExecutor.executor.execute {
            repo.saveConversation(c, isModified)
        }
    }

    @JvmStatic
    fun systemKindFilter(): Expression = DBConversation.kind.J(setOf(4, 1404))
    @JvmStatic
    fun groupKindFilter(): Expression = DBConversation.kind.J(
        setOf(
            3042,
            3048,
            3049,
        )
    )

    fun queryConversationItem(
        messageId: String,
        repo: ConversationRepository,
    ): ConversationItemDto? {
        // 使用 LEFT JOIN 确保即使 server_metadata 中没有用户信息，也能查询到消息
        val safeMessageId = messageId.replace("'", "''")
        // The sender's name and avatar come from server_metadata rows for the sender's pubkey in
        // the current export language; without such a row both are null.
        val sql = """
            SELECT 
                c.id,
                c.created_at,
                c.deleted_at,
                c.plaintext,
                c.parent_id,
                c.type,
                c.state,
                c.temp_id,
                c.extra,
                sm.avatar_url AS user_avatar,
                sm.name AS user_name,
                c.pubkey,
                c.inserted_at,
                c.is_disappearing,
                c.burn_at,
                c.incompatible,
                c.chat_id
            FROM message AS c 
            LEFT JOIN server_metadata AS sm ON sm.id = c.pubkey AND sm.lang = '${Language.exportLanguage}'
            WHERE c.id = '$safeMessageId' 
        """.trimIndent()
        return BaseRepo.queryObject(sql, DBConversationItemDto.allFields())
    }

    /**
     * 查询消息项，包含用户名和头像信息
     */
    @JvmStatic
    fun queryConversationItemWithUser(messageId: String): ConversationItemDto? {
        val safeMessageId = messageId.replace("'", "''")
        // user_name is the first non-empty of: the user's alias, the sender's alias as a member of
        // this chat, display_name, then name. For example, with an empty alias, a group alias
        // "Sam" and display_name "S", the result is "Sam".
        val sql = """
            SELECT 
                c.id,
                c.created_at,
                c.deleted_at,
                c.plaintext,
                c.parent_id,
                c.type,
                c.state,
                c.temp_id,
                c.extra,
                um.picture AS user_avatar,
                CASE
                    WHEN um.alias IS NULL OR um.alias = '' THEN
                        CASE 
                            WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias
                            ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END
                        END
                    ELSE um.alias  
                END AS user_name ,
                c.pubkey,
                c.inserted_at,
                c.is_disappearing,
                c.burn_at,
                c.incompatible,
                c.chat_id
            FROM message AS c 
            LEFT JOIN user_metadata AS um ON um.pubkey = c.pubkey 
            LEFT JOIN group_member AS gmr ON gmr.id = c.chat_id AND gmr.pubkey = um.pubkey 
            WHERE c.id = '$safeMessageId' 
        """.trimIndent()
        return BaseRepo.queryObject(sql, DBConversationItemDto.allFields())
    }
    
    /**
     * 分页查询消息，并补充与边界消息时间相同的消息
     * @param limit 最大消息条数
     */
    fun queryMessagesPage(
        limit: Int,
        createdAt: Long,
        chatId: String,
        less: Boolean,
    ): ArrayList<ConversationItemDto> {
        // less=true pages towards older messages, newest first; less=false pages towards newer
        // messages, oldest first. The boundary is strict, so the anchor's own timestamp is left
        // out.
        val oneSpan = if (less) "AND c.created_at < ${createdAt}" else "AND c.created_at > ${createdAt}"
        // when loading older messages, greetings and chat hints are left out
        val typeSpan = if (less) "AND c.type != ${MessageType.GREETING.value} AND c.type != ${MessageType.GREETING_HINT.value} AND c.type != ${MessageType.START_CHAT_HINT.value}" else ""
        val safeChatId = chatId.replace("'", "''")
        // The inner JOIN on chat yields no rows when the chat is not stored. Messages at or before
        // the chat's deleted_msg_at and soft-deleted messages are left out.
        val onSQL = """
        SELECT
         c.id,c.created_at,c.deleted_at,c.plaintext,c.parent_id,c.type,c.state,c.temp_id,c.extra,um.picture AS user_avatar,
         CASE
          WHEN um.alias IS NULL OR um.alias = '' THEN 
             CASE 
             WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias 
             ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END
             END
          ELSE um.alias  
        END AS user_name ,c.pubkey,c.inserted_at,c.is_disappearing,c.burn_at,c.incompatible, c.chat_id
        FROM message AS c
         LEFT JOIN user_metadata AS um ON um.pubkey = c.pubkey
         JOIN chat AS cr ON cr.id = '$safeChatId'
         LEFT JOIN group_member AS gmr ON gmr.pubkey = um.pubkey AND gmr.id = cr.id
        WHERE c.chat_id = '$safeChatId'
        $oneSpan
        AND (c.created_at > cr.deleted_msg_at OR cr.deleted_msg_at IS NULL) AND c.deleted_at IS NULL $typeSpan
        ORDER BY c.created_at ${if (less) "DESC" else "ASC"},c.inserted_at ${if (less) "DESC" else "ASC"}
        LIMIT ${limit}
        """.trimIndent()
        // Last row is the page edge cut by the limit; for an empty page at is 0, so the
        // second query looks for createdAt 0.
        val r = BaseRepo.queryList(onSQL, DBConversationItemDto.allFields())
        val item = r.lastOrNull()
        // The limit can cut through a run of messages that share a created_at. With limit 20, if
        // rows 19 and 20 and two more unfetched rows share t=500, at is 500 and the second query
        // returns all four, so the page holds 22 rows and the next page, which uses a strict
        // boundary, does not skip the two.
        val at = item?.createdAt ?: 0L
        val twoSQL = """
         SELECT
          c.id,c.created_at,c.deleted_at,c.plaintext,c.parent_id,c.type,c.state,c.temp_id,c.extra,um.picture AS user_avatar,
             CASE
              WHEN um.alias IS NULL OR um.alias = '' THEN 
                 CASE 
                 WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias 
                 ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END 
                 END
              ELSE um.alias  
             END AS user_name ,c.pubkey,c.inserted_at,c.is_disappearing,c.burn_at,c.incompatible, c.chat_id
         FROM message AS c
         LEFT JOIN user_metadata AS um ON um.pubkey = c.pubkey
         JOIN chat AS cr ON cr.id = '$safeChatId'
         LEFT JOIN group_member AS gmr ON gmr.pubkey = um.pubkey AND gmr.id = cr.id
         WHERE c.chat_id = '$safeChatId'
         AND c.created_at = $at
         AND (c.created_at > cr.deleted_msg_at OR cr.deleted_msg_at IS NULL) AND c.deleted_at IS NULL $typeSpan
         ORDER BY c.created_at ${if (less) "DESC" else "ASC"},c.inserted_at ${if (less) "DESC" else "ASC"}
        """.trimIndent()
        // This query has no limit, so every message at the edge timestamp is returned.
        val p = BaseRepo.queryList(twoSQL, DBConversationItemDto.allFields())
        // combine boundary items (r) and same-timestamp items (p), dedupe by id, preserve order
        val combined = ArrayList<ConversationItemDto>(r.size + p.size)
        combined.addAll(r)
        combined.addAll(p)
        // The first copy of each id is kept, so rows from the first query keep their order and
        // only edge rows not already seen are appended. Items with a null id collapse to one.
        val seen = HashSet<String?>()
        val result = ArrayList<ConversationItemDto>(combined.size)
        for (item in combined) {
            if (seen.add(item.id)) result.add(item)
        }
        return result
    }
}
